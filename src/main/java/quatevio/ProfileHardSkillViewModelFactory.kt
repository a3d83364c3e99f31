/*
 * Builds a new ProfileHardSkillViewModel on each get. It takes the hard-skill data source, the
 * dispatchers and the connectivity from their providers at that moment.
 */
package quatevio

import javax.inject.Provider

class ProfileHardSkillViewModelFactory(
    private val hardSkillDataSource: Provider<HardSkillDataSource>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<ProfileHardSkillViewModel> {
    override fun get() = ProfileHardSkillViewModel(hardSkillDataSource.get(), dispatchers.get(), connectivity.get())
}
