/*
 * Creates a LoginPasswordFragment on each get from the Navigator and LocalVaultWrapper2 providers,
 * then assigns its viewModelFactory. The factory is visible only within its module.
 */
package quatevio

import com.orange.quatevio.ui.feature.login.LoginPasswordFragment
import javax.inject.Provider

internal class LoginPasswordFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<LoginPasswordFragment> {
    override fun get() = LoginPasswordFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
