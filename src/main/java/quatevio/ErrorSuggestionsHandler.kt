/*
 * Forwards each error code and suggestion text it receives to the matching fragment's
 * onErrorSuggestions.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.MatchingFragment

class ErrorSuggestionsHandler(private val fragment: MatchingFragment) : ((Int, String) -> Unit) {
    override fun invoke(code: Int, suggestions: String) {
        fragment.onErrorSuggestions(code, suggestions)
    }
}
