/*
 * Casts the input to Resource, maps it through viewModel.mapResultList with an empty callback and
 * casts the result to O.
 */
package quatevio

import androidx.arch.core.util.Function
internal class ResultTransformer<I, O>(val viewModel: MatchingSearchViewModel): Function<I, O>  {
    override fun apply(t: I): O {
        val result = t as Resource<*>
        return viewModel.mapResultList(result) {

        } as O
    }
}
