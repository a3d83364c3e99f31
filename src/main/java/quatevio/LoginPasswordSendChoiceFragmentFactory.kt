/*
 * Creates a LoginPasswordSendChoiceFragment on each get, passing the current Navigator and vault
 * wrapper to its constructor, then assigning its viewModelFactory.
 */
package quatevio

import com.orange.quatevio.ui.feature.login.LoginPasswordSendChoiceFragment
import javax.inject.Provider

class LoginPasswordSendChoiceFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<LoginPasswordSendChoiceFragment> {
    override fun get() = LoginPasswordSendChoiceFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
