/*
 * Shows a dialog of up to five weekly reward slots, the oranges of the latest collected week and a
 * claim button. onCreate reads the GamificationWeekly from the arguments and onViewCreated draws
 * it into the slots. On claim, the dialog closes and, if every week is collected, hands the weekly
 * to the listener given to its constructor. It also implements GamificationWeeklyListener itself
 * and forwards each call to that same listener.
 */
package com.orange.quatevio.ui.feature.gamification.weekly

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.orange.quatevio.R
import com.orange.quatevio.databinding.DialogFragmentGamificationWeeklyRewardBinding
import com.orange.quatevio.domain.GamificationWeekly
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.GamificationWeeklyListener
import quatevio.viewBinding

class GamificationWeeklyRewardDialog(private val listener: GamificationWeeklyListener? = null) : DialogFragment(), GamificationWeeklyListener {
    private val binding by viewBinding(DialogFragmentGamificationWeeklyRewardBinding::bind)
    /**
     * This is read lazily because the binding exists only once the view does. The list order is
     * the slot order that the indexes below use.
     */
    private val weekViews by lazy {
        binding.run { listOf(weeklyOne, weeklyTwo, weeklyThree, weeklyFour, weeklyFive) }
    }

    private lateinit var weekly: GamificationWeekly

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weekly = arguments?.getParcelable<GamificationWeekly>("com.orange.quatevio.ui.feature.gamification.weekly.ARG_WEEKLY")
            ?: throw IllegalArgumentException("Argument com.orange.quatevio.ui.feature.gamification.weekly.ARG_WEEKLY are required to continue.")
        // Made again by the fragment manager (a rotation, a restore), it has lost its listener,
        // so it closes without building its dialog.
        if (listener == null) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Taps outside the dialog do not close it.
            setCanceledOnTouchOutside(false)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_fragment_gamification_weekly_reward, container, false)

    override fun onResume() {
        super.onResume()

        // The width is 95% of the screen width, so 1080 px gives 1026 px. It is set here, when the
        // dialog window exists.
        val width = resources.displayMetrics.widthPixels * .95
        val dialog = dialog
        dialog?.window?.run {
            setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This takes the oranges of the last week flagged as collected. A null list, no collected
        // week or null oranges all show 0.
        val points = weekly.weeks?.lastOrNull { it.collected == true }?.oranges ?: 0
        binding.txtPoints.text = resources.getQuantityString(R.plurals.gamification_weekly_popin_money, points, points)

        // Every slot starts hidden, so only the slots that receive a week become visible.
        for (view in weekViews) {
            view.isGone = true
        }

        weekly.weeks?.forEachIndexed { index, week ->
            if(weekly.weeks!!.size < weekViews.size && index > 1){
                val view = weekViews[index + 1]
                with(view) {
                    isVisible = true
                    this.week = week.week ?: 0
                    collected = week.collected ?: false
                    this.points = week.oranges ?: 0
                }
            }else{
                val view = weekViews[index]
                with(view) {
                    isVisible = true
                    this.week = week.week ?: 0
                    collected = week.collected ?: false
                    this.points = week.oranges ?: 0
                }
            }
        }

        binding.btnClaim.setOnClickListener {
            AnalyticsTracker.trackEvent(AnalyticsEvent2.GAMIFICATION_COLLECT_WEEKLY) { }
            dismiss()
            // all() is true for an empty list, so an empty weeks list also notifies the listener,
            // but a null list does not.
            if(weekly.weeks?.all { it.collected == true} == true) {
                listener?.onGamificationWeeklyLoaded(weekly)
            }
        }
    }

    override fun onGamificationWeeklyLoaded(gamificationWeekly: GamificationWeekly) {
        listener?.onGamificationWeeklyLoaded(gamificationWeekly)
    }
}
