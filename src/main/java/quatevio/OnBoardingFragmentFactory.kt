/*
 * Each get() builds an OnBoardingFragment from the navigator and vault providers, then sets its
 * view-model factory property.
 */
package quatevio

import com.orange.quatevio.ui.feature.onboarding.OnBoardingFragment
import javax.inject.Provider

class OnBoardingFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<OnBoardingFragment> {
    override fun get() = OnBoardingFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
