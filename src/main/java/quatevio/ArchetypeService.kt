/*
 * Retrofit endpoints for archetype descriptions, each suspending and returning the raw Response so
 * callers check the status themselves.
 */
package quatevio

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import com.orange.quatevio.domain.Archetype

interface ArchetypeService {
    /**
     * Both ids are nullable here, but Retrofit rejects a null path value by throwing.
     */
    @GET("api/v1/descriptions/archetypes/{categoryId}/{archetypeId}")
    suspend fun getArchetype(
        @Path("categoryId") categoryId: String?,
        @Path("archetypeId") archetypeId: String?
    ): Response<Archetype>

    @GET("api/v1/descriptions/archetypes")
    suspend fun getArchetypes(): Response<List<Archetype>>
}
