/*
 * Builds a new matching search view model on each get(). All four providers are read at that call,
 * and their values are passed in constructor order.
 */
package quatevio

import javax.inject.Provider

class MatchingSearchViewModelFactory(
    private val remoteRepository2: Provider<RemoteRepository2>,
    private val remoteDataSourceHolder2: Provider<RemoteDataSourceHolder2>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<MatchingSearchViewModel> {
    override fun get() = MatchingSearchViewModel(remoteRepository2.get(), remoteDataSourceHolder2.get(), dispatchers.get(), connectivity.get())
}
