/*
 * Each get() creates an OnBoardingDirectionFragment with the navigator and vault in its
 * constructor, then sets its view-model factory; every call looks up all three providers again.
 */
package quatevio

import com.orange.quatevio.ui.feature.onboarding.OnBoardingDirectionFragment
import javax.inject.Provider

class OnBoardingDirectionFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<OnBoardingDirectionFragment> {
    override fun get() = OnBoardingDirectionFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
