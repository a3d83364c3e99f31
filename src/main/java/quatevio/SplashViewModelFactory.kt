/*
 * Builds a SplashViewModel on each get, resolving the vault, repository and dispatcher providers
 * at that call.
 */
package quatevio

import javax.inject.Provider

class SplashViewModelFactory(
    private val vault: Provider<LocalVaultWrapper2>,
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>
) : bb8<SplashViewModel> {
    override fun get() = SplashViewModel(vault.get(), userRepository.get(), dispatchers.get())
}
