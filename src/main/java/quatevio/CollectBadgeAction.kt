/*
 * Starts a badge collection coroutine in the fragment's view model, keyed by badge and level so
 * the same pair is never collected twice at once.
 */
package quatevio

import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.GamificationBadge
import com.orange.quatevio.ui.feature.gamification.GamificationBadgesFragment
import kotlinx.coroutines.launch

internal class CollectBadgeAction(
    private val owner: GamificationBadgesFragment,
) : (Int, GamificationBadge) -> Unit {
    override operator fun invoke(adapterPosition: Int, badge: GamificationBadge) {
        val viewModel = owner.viewModel
        val badgeId = badge.id
        // A badge with no current level uses level 0 in both the job key and the call.
        val levelCurrent = badge.currentLevel?.id ?: 0
        // Badge 7 at level 2 gives PUT_COLLECT_BADGE_7_LEVEL_2, and a still-active job under that
        // key makes this click do nothing.
        val jobKey = "PUT_COLLECT_BADGE_%d_LEVEL_%d".format(badgeId, levelCurrent)
        val job = viewModel.jobs[jobKey]
        if (job?.isActive != true) {
            viewModel.jobs[jobKey] = viewModel.viewModelScope.launch {
                viewModel.collectBadgeCoroutine(
                    adapterPosition = adapterPosition,
                    badgeId = badgeId,
                    levelId = levelCurrent,
                )
            }
        }
    }


}
