/*
 * Builds a new ProfileSpokenLanguageViewModel on each get. It uses the
 * SpokenLanguageRepositoryAdapter, the dispatchers and the connectivity, each taken from its
 * provider at that moment.
 */
package quatevio

import javax.inject.Provider

class ProfileSpokenLanguageViewModelFactory(
    private val spokenLanguageRepositoryAdapter: Provider<SpokenLanguageRepositoryAdapter>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<ProfileSpokenLanguageViewModel> {
    override fun get() = ProfileSpokenLanguageViewModel(spokenLanguageRepositoryAdapter.get(), dispatchers.get(), connectivity.get())
}
