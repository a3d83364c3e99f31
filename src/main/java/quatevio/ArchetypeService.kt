package quatevio

import retrofit2.Response as bta
import retrofit2.http.GET as nta
import retrofit2.http.Path as uta
import com.orange.quatevio.domain.Archetype

interface ArchetypeService {
    /**
     * Each brace in the path matches the name given to a parameter annotation.
     */
    @nta("api/v1/descriptions/archetypes/{categoryId}/{archetypeId}")
    suspend fun getArchetype(
        @uta("categoryId") categoryId: String?,
        @uta("archetypeId") archetypeId: String?
    ): bta<Archetype>

    @nta("api/v1/descriptions/archetypes")
    suspend fun getArchetypes(): bta<List<Archetype>>
}
