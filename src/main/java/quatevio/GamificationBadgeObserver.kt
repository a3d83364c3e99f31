/*
 * Routes each badge Resource to the fragment. Loading starts the collect animation, success opens
 * the reward screen and error shows the collect error. In each case the pair's first value is
 * passed, defaulting to 0.
 */
package quatevio

import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment

class GamificationBadgeObserver(private val fragment: GamificationBadgesFragment) : Function1<Resource<Pair<Int?, GamificationBadge?>?>, Unit> {
  override fun invoke(it: Resource<Pair<Int?, GamificationBadge?>?>) {
    when (it.status) {
      ResourceStatus.LOADING -> this.fragment.showCollectAnimation(it.data?.first ?: 0)
      ResourceStatus.SUCCESS -> fragment.openRewardScreen(it.data?.first ?: 0, it.data?.second)
      ResourceStatus.ERROR -> this.fragment.showCollectError(it.data?.first ?: 0, it.code ?: 0, it.error?.message ?: "")
      else -> {}
    }

  }
}
