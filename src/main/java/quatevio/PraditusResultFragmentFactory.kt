/*
 * Creates a result fragment on each get, with a navigator and a vault wrapper as constructor
 * arguments, then assigns its view model factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment
import javax.inject.Provider

class PraditusResultFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusResultFragment> {
    override fun get() = PraditusResultFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
