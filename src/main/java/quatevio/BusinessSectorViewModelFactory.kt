/*
 * Builds a new BusinessSectorViewModel on each get from the same three providers that the suggest
 * factory uses.
 */
package quatevio

import javax.inject.Provider

class BusinessSectorViewModelFactory(
    private val remoteDataSourceHolder2: Provider<RemoteDataSourceHolder2>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<BusinessSectorViewModel> {
    override fun get() = BusinessSectorViewModel(remoteDataSourceHolder2.get(), dispatchers.get(), connectivity.get())
}
