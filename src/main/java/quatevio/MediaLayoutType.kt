/*
 * Three layout modes, passed in pairs to ChangeLayoutTypeFunction.
 */
package quatevio

enum class MediaLayoutType {
    browse,
    searchFocus,
    searchResults
}
