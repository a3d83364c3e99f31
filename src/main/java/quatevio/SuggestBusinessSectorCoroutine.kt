/*
 * Suggests a business sector by first setting sectorPicked to loading on the main dispatcher. It
 * then posts name through the remote source's safeApiCall and publishes the converted result on
 * main.
 */
package quatevio

import kotlinx.coroutines.withContext

suspend fun suggestBusinessSector(
    owner: BusinessSectorSuggestViewModel,
    name: String,
) {
    withContext(owner.dispatchers.main) { owner.sectorPicked.value = Resource.loading() }

    val remoteDataSource = owner.businessSectorRepository.remoteDataSource
    val error = "Unable to POST business sector with value $name"
    val result = remoteDataSource.safeApiCall({ createBusinessSector(name) }, error)

    withContext(owner.dispatchers.main) { owner.sectorPicked.value = result.toResource() }
}
