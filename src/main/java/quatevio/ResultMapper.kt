package quatevio

import androidx.arch.core.util.Function as Mapper
internal class ResultMapper<I, O>(private val repository: MatchingSearchViewModel) : Mapper<Any?, Any?> {
    override fun apply(i: Any?): Any? {
        // The cast checks only Resource; its type argument is erased, so a wrong payload fails
        // later.
        val resource = i as Resource<UnifiedSearchResultDTO>
        return repository.mapResultList(resource, SearchSchoolsMapper)
    }

}
