/*
 * Enumerates five reaction sources, among them trending, search and recents.
 */
package quatevio

enum class ReactionSource {
    trending,
    search,
    emoji,
    recents,
    animate
}
