/*
 * Displays one weekly challenge slot: a week label, a point count and an orange image whose
 * activated state marks collection. Each property setter pushes its value into the inflated views
 * before storing it, so setting a property is how callers update the display.
 */
package com.orange.quatevio.ui.feature.gamification

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ViewGamificationWeeklyBinding

class GamificationWeeklyView constructor(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 1) {

    private val binding: ViewGamificationWeeklyBinding

    init {
        // With attachToRoot true, the layout's views become children of this FrameLayout.
        binding = ViewGamificationWeeklyBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var week: Int = 0
        set(value) {
            binding.txtWeek.text = context.getString(R.string.gamification_badges_weekly_challenge_label, value.toString())
            field = value
        }

    var collected: Boolean = false
        set(value) {
            binding.run {
                imgOrange.isActivated = value
                // An uncollected week shows a disabled label next to an inactive image.
                txtWeek.isEnabled = value
            }

            field = value
        }

    var points: Int = 0
        set(value) {
            binding.txtPoints.text = value.toString()
            field = value
        }
}
