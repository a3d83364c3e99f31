/*
 * Builds a new BusinessSectorSuggestViewModel on each get, passing the data source holder,
 * dispatchers and connectivity feed in constructor order.
 */
package quatevio

import javax.inject.Provider

class BusinessSectorSuggestViewModelFactory(
    private val remoteDataSourceHolder2: Provider<RemoteDataSourceHolder2>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<BusinessSectorSuggestViewModel> {
    override fun get() = BusinessSectorSuggestViewModel(remoteDataSourceHolder2.get(), dispatchers.get(), connectivity.get())
}
