/*
 * Wraps the business sector API: fetching the list, or posting a new sector built from a name,
 * with each response turned by the inherited toResult into a DefaultsBase result.
 */
package quatevio

import com.orange.quatevio.data.remote.model.PostBusinessSector
import com.orange.quatevio.domain.BusinessSector

class BusinessSectorRemoteDataSource(val service: BusinessSectorApi) :
    UseCase() {

    suspend fun fetchBusinessSectors(): DefaultsBase<List<BusinessSector>> =
        toResult(service.getBusinessSectors())

    suspend fun createBusinessSector(
        name: String
    ): DefaultsBase<BusinessSector> {
        val sector = PostBusinessSector(name)
        return toResult(service.postBusinessSector(sector))
    }

}
