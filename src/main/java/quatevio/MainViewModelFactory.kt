/*
 * Builds a new MainViewModel on each get from the user manager, database, dispatchers and count
 * fetcher, each taken from its provider at call time.
 */
package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import javax.inject.Provider

class MainViewModelFactory(
    private val userManager: Provider<UserManager>,
    private val database: Provider<QuatevioDatabase>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val countFetcher: Provider<CountFetcher>
) : bb8<MainViewModel> {
    override fun get() = MainViewModel(userManager.get(), database.get(), dispatchers.get(), countFetcher.get())
}
