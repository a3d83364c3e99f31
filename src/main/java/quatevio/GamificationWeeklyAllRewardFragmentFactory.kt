/*
 * Returns a new GamificationWeeklyAllRewardFragment on each get without injecting anything;
 * callers share the one factory kept in the holder's INSTANCE field.
 */
package quatevio

import com.orange.quatevio.ui.feature.gamification.weekly.GamificationWeeklyAllRewardFragment

class GamificationWeeklyAllRewardFragmentFactory : bb8<GamificationWeeklyAllRewardFragment> {
    override fun get() = GamificationWeeklyAllRewardFragment()
}

object GamificationWeeklyAllRewardFragmentFactoryHolder {
    @JvmField
    val INSTANCE = GamificationWeeklyAllRewardFragmentFactory()
}
