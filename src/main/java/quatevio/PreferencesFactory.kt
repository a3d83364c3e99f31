/*
 * Builds a new UserManager on each get from the vault wrapper, the coroutine dispatchers and the
 * user source, each fetched from its provider at that moment.
 */
package quatevio

import javax.inject.Provider

class PreferencesFactory(
    private val vaultWrapperProvider: Provider<LocalVaultWrapper2>,
    private val dispatchersProvider: Provider<CoroutineDispatchers>,
    private val userSourceProvider: Provider<UserSource>
) : bb8<UserManager> {
    override fun get(): UserManager =
        UserManager(vaultWrapperProvider.get(), dispatchersProvider.get(), userSourceProvider.get())
}
