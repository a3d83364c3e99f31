/*
 * Constructs a LoginEmailFragment with the current Navigator, then sets its viewModelFactory,
 * giving a new fragment on each get.
 */
package quatevio

import com.orange.quatevio.ui.feature.login.LoginEmailFragment
import javax.inject.Provider

class LoginEmailFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<LoginEmailFragment> {
    override fun get() = LoginEmailFragment(navigator.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
