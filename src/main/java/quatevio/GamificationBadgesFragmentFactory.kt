/*
 * Returns a new GamificationBadgesFragment on each get, with its viewModelFactory already set from
 * the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment
import javax.inject.Provider

class GamificationBadgesFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<GamificationBadgesFragment> {
    override fun get() = GamificationBadgesFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
