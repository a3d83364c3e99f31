package quatevio

import androidx.arch.core.util.Function as Mapper
@Suppress("UNCHECKED_CAST")
class ResultMapper2<I, O>(val owner : MatchingSearchViewModel) : Mapper<I , O> {
    override fun apply(o: I): O {
        // Input must be a Resource, or this throws; the output cast is unchecked.
        val result = o as Resource<*>
        return MatchingSearchViewModel.mapResultList(owner, result, MatchingSearchSpokenLanguages) as O
    }
}
