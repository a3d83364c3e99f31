/*
 * Shows the bonus trophy screen for a finished weekly challenge inside its host activity, filling
 * a reused level-complete layout with weekly texts. It needs a GamificationWeekly parcelable in
 * its arguments and ends the host activity with RESULT_OK when the button is pressed.
 */
package com.orange.quatevio.ui.feature.gamification.weekly

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.orange.quatevio.R
import quatevio.LevelCompleteBinding
import com.orange.quatevio.domain.GamificationWeekly
import quatevio.viewBinding

/**
 * Gamification weekly reward screen
 */
class GamificationWeeklyAllRewardFragment : Fragment(R.layout.fragment_gamification_reward) {

    private val binding by viewBinding(LevelCompleteBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // A missing argument throws when the view is created, so whoever starts this screen must
        // put this extra in the arguments.
        val weekly = arguments?.getParcelable<GamificationWeekly>("com.orange.quatevio.ui.feature.gamification.weekly.EXTRA_WEEKLY")
            ?: throw IllegalArgumentException("Argument com.orange.quatevio.ui.feature.gamification.weekly.EXTRA_WEEKLY are required to continue.")

        binding.apply {
            txtTitle.text = getString(R.string.gamification_weekly_bonus_trophy_title)
            txtLevel.text = getString(R.string.gamification_weekly_bonus_trophy_body)
            // The points line of the reused layout has no use on this screen, so it is hidden.
            txtPoints.isGone = true
            // When trophyGain is null, the trophy text keeps whatever the layout sets. Otherwise
            // toInt() gives one count that both picks the plural form and fills it, so 3 shows the
            // three-trophies wording.
            weekly.trophyGain?.let {
                val trophyCount = it.toInt()
                txtTrophies.text = resources.getQuantityString(R.plurals.gamification_challenge_reward_trophies_label, trophyCount, trophyCount)
            }
            btnNextLevel.text = getString(R.string.gamification_weekly_bonus_trophy_button)

            btnNextLevel.setOnClickListener{
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
    }
}
