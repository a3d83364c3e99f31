/*
 * Adapter to the androidx Function type: it casts the input to Resource, maps it through
 * MatchingSearchViewModel.mapResultList with MatchingSearchSelector, and casts the result to O.
 */
package quatevio

import androidx.arch.core.util.Function as Mapper
class ItemMapper<I, O>(val owner: MatchingSearchViewModel): Mapper<I, O> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: I): O {
        return MatchingSearchViewModel.mapResultList(owner, input as Resource, MatchingSearchSelector) as O
    }
}
