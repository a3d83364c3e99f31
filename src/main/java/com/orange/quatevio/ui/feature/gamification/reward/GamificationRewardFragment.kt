/*
 * Fills the level-complete reward screen from a GamificationBadge passed in the fragment
 * arguments. Pressing the button closes the host activity with RESULT_OK. The badge and its
 * current level are mandatory and fail fast when absent. The level, point and trophy texts are
 * each set only when their value is present, so otherwise the layout's own text stays.
 */
package com.orange.quatevio.ui.feature.gamification.reward

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.fragment.app.Fragment
import com.orange.quatevio.R
import com.orange.quatevio.domain.GamificationBadge
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.LevelCompleteBinding
import quatevio.viewBinding

class GamificationRewardFragment : Fragment(R.layout.fragment_gamification_reward) {

    private val binding by viewBinding(LevelCompleteBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireNotNull throws IllegalArgumentException with this message when the arguments or
        // the badge are missing.
        val badge = requireNotNull(
            arguments?.getParcelable<GamificationBadge>(
                "com.orange.quatevio.ui.feature.gamification.reward.EXTRA_BADGE"
            )
        ) { "Argument com.orange.quatevio.ui.feature.gamification.reward.EXTRA_BADGE are required to continue." }

        val currentLevel = badge.currentLevel ?: throw NullPointerException("The current level must be not null.")

        currentLevel.level?.also { level ->
            val name = badge.name.orEmpty()
            // A missing name becomes an empty string rather than the text null. Level 3 fills the
            // first placeholder with "3", and the result is parsed as HTML.
            binding.txtLevel.text = getString(R.string.gamification_challenge_reward_body, level.toString(), name).parseAsHtml()
        }

        currentLevel.pointGain?.also { points ->
            binding.txtPoints.text =
                resources.getQuantityString(R.plurals.gamification_challenge_reward_points_label, points, points)
        }

        currentLevel.trophyGain?.also { trophies ->
            binding.txtTrophies.text =
                resources.getQuantityString(R.plurals.gamification_challenge_reward_trophies_label, trophies, trophies)
        }

        // Only a completed value of true picks the last-button text; anything else gets the
        // regular one.
        binding.btnNextLevel.text = when (badge.completed) {
            true -> getString(R.string.gamification_challenge_reward_last_button)
            else -> getString(R.string.gamification_challenge_reward_button)
        }

        binding.btnNextLevel.setOnClickListener {
            AnalyticsTracker.trackEvent(AnalyticsEvent2.GAMIFICATION_COLLECT_BADGE) { }
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }
}
