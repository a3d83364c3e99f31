/*
 * Two view models share one remote data source: one loads the sector list, and the other posts a
 * new sector by name. Each launches its call on the IO dispatcher and posts loading first, then
 * the call's outcome as a Resource. Each job is stored under a fixed key in the jobs map inherited
 * from JobViewModel.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.BusinessSector
import kotlinx.coroutines.launch

/**
 * The business sectors a profile picks from.
 */
class BusinessSectorViewModel(
    val businessSectorRepository: RemoteDataSourceHolder2,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val sectors = MutableLiveData<Resource<List<BusinessSector>>>()

    fun fetchSectors() {
        // A fetch that is still running is not started again. A job that is finished, cancelled or
        // absent lets a new one start.
        if (jobs["GET_BUSINESS_SECTORS_JOB"]?.isActive != true) {
            jobs["GET_BUSINESS_SECTORS_JOB"] = viewModelScope.launch(dispatchers.io) {
                val remoteDataSource = businessSectorRepository.remoteDataSource
                // Both values are posted from the IO thread. If the result is posted before the
                // main thread runs, observers may see only the result and never the loading state.
                sectors.postValue(Resource.loading())
                sectors.postValue(remoteDataSource.safeApiCall({ fetchBusinessSectors() }, "Unable to GET business sectors").toResource())
            }
        }
    }
}

/**
 * A business sector the list lacks, suggested by its name.
 */
class BusinessSectorSuggestViewModel(
    val businessSectorRepository: RemoteDataSourceHolder2,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val sectorPicked = MutableLiveData<Resource<BusinessSector>>()

    fun suggest(name: String) {
        // There is no running-job check here: each call launches a new post and overwrites the map
        // entry, even if an earlier post is still in flight.
        jobs["POST_BUSINESS_SECTOR_JOB"] = viewModelScope.launch(dispatchers.io) {
            val remoteDataSource = businessSectorRepository.remoteDataSource
            sectorPicked.postValue(Resource.loading())
            sectorPicked.postValue(remoteDataSource.safeApiCall({ createBusinessSector(name) }, "Unable to POST business sector with value $name").toResource())
        }
    }
}
