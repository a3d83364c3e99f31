/*
 * Maps a result state through the view model with MatchingSearchUsersMapper; null or other input
 * fails the cast.
 */
package quatevio

class MatchingSearchResultMapper<I, O> constructor(private val viewModel: MatchingSearchViewModel) : ValueMapper<Any?, Any?> {
    override fun apply(input: Any?): Any? = viewModel.mapResult(input as ResultState<*>, MatchingSearchUsersMapper)
}
