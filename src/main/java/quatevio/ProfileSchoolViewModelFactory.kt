/*
 * Builds a new ProfileSchoolViewModel on each get. It passes the school suggestion source, the
 * dispatchers and the connectivity, in that order, from their providers.
 */
package quatevio

import javax.inject.Provider

class ProfileSchoolViewModelFactory(
    private val schoolSuggestionSource: Provider<SchoolSuggestionSource>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<ProfileSchoolViewModel> {
    override fun get() = ProfileSchoolViewModel(schoolSuggestionSource.get(), dispatchers.get(), connectivity.get())
}
