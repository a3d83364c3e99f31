/*
 * Creates a new GamificationRewardFragment on each get with nothing injected; the holder keeps one
 * shared factory instance.
 */
package quatevio

import com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardFragment

class GamificationRewardFragmentFactory : bb8<GamificationRewardFragment> {
    override fun get() = GamificationRewardFragment()
}

object GamificationRewardFragmentFactoryHolder {
    @JvmField
    val INSTANCE = GamificationRewardFragmentFactory()
}
