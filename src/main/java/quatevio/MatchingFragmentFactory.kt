/*
 * Creates a new MatchingFragment on each get, passing the current Navigator and LocalVaultWrapper2
 * to its constructor and then assigning its viewModelFactory.
 */
package quatevio

import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.ui.feature.matching.MatchingFragment
import javax.inject.Provider

class MatchingFragmentFactory(
    private val fragmentFactory: Provider<FragmentFactory>,
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<MatchingFragment> {
    override fun get() = MatchingFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
