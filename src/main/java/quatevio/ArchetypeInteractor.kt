/*
 * Wraps archetype lookups as use-case results: direct fetches pass service responses through
 * toResult, while the discovery methods read the questionnaire response from getPraditus, select
 * discoverable entries, and resolve each one through fetchArchetype. An unsuccessful questionnaire
 * response becomes an ApiErrorResult carrying its HTTP code and message.
 */
package quatevio

import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.DiscoverableArchetype
import java.io.IOException

/**
 * Interaction between api handling and other layers holding [ArchetypeService]
 */
class ArchetypeInteractor(private val archetypeService: ArchetypeService,
                          private val questionnaireService: QuestionnaireService) : UseCase() {

    suspend fun fetchArchetype(shortcode: String?, backingarchetype: String?): DefaultsBase<Archetype> {
        return toResult(archetypeService.getArchetype(shortcode, backingarchetype))
    }

    suspend fun fetchArchetypes(): DefaultsBase<List<Archetype>> {
        return toResult(archetypeService.getArchetypes())
    }

    suspend fun findDiscoverableArchetype(archetypeCategory: String?): DefaultsBase<Archetype> {
        val response = questionnaireService.getPraditus()
        // A failed response returns here, before its body is read.
        if (response.isSuccessful().not()) return ApiErrorResult(response.code(), IOException(response.message()))

        // Null entries are dropped, and only the first entry whose category equals
        // archetypeCategory is kept, so a null category matches an entry whose category is also
        // null.
        val foundDiscoverableArchetype: DiscoverableArchetype? = response.body()?.discoverable?.discoverableArchetypes
                ?.filterNotNull()
                ?.firstOrNull { it.category == archetypeCategory }

        if (foundDiscoverableArchetype != null && foundDiscoverableArchetype.discovered == true) {
            return fetchArchetype(foundDiscoverableArchetype.category, foundDiscoverableArchetype.archetype ?: "")
        }

        // Reached both when no entry matches and when the matching entry is not marked discovered.
        return ApiErrorResult(-1, IOException("Unable to filter discoverableArchetype object"))
    }

    /**
     * The archetypes the user discovered, one for each survey completed.
     */
    suspend fun fetchDiscoveredArchetypes(): DefaultsBase<List<Archetype>> {
        val response = questionnaireService.getPraditus()
        if (response.isSuccessful().not()) return ApiErrorResult(response.code(), IOException(response.message()))
        val discovered = response.body()?.discoverable?.discoverableArchetypes?.filterNotNull()?.filter { it.discovered == true }.orEmpty()
        // The return inside map leaves the whole function, so the first failed fetch becomes the
        // result and archetypes fetched before it are discarded.
        return SuccessResult(discovered.map { found ->
            when (val archetype = fetchArchetype(found.category, found.archetype ?: "")) {
                is SuccessResult -> archetype.data
                is ApiErrorResult -> return archetype
            }
        })
    }
}
