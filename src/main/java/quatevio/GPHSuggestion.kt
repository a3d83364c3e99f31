/*
 * Mutable pair of a suggestion type and its search term.
 */
package quatevio

data class GPHSuggestion(
                        var type: SuggestionType,
                        var term: String
)
