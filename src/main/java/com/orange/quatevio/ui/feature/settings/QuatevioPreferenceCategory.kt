/*
 * Styles every preference category header after the library binds it. Each header gets a fixed
 * secondary surface background, vertically centered content, a minimum height taken from a
 * dimension resource and no top margin. Its title uses the typoBody2 appearance with
 * colorOnBackground. The styling is reapplied on every bind because recycled rows come back with
 * the library's defaults.
 */
package com.orange.quatevio.ui.feature.settings

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.orange.quatevio.R
import quatevio.applyTextAppearance
import quatevio.resolveColor

class QuatevioPreferenceCategory @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null
) : PreferenceCategory(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val backgroundColor = ContextCompat.getColor(context, R.color.colorSurfaceSecondary)
        holder.itemView.setBackgroundColor(backgroundColor)
        (holder.itemView as LinearLayout).gravity = Gravity.CENTER_VERTICAL
        holder.itemView.minimumHeight = context.resources.getDimensionPixelOffset(R.dimen.preference_category_min_height)

        // The item's layout params must support margins. Only the top margin is cleared; the left,
        // right and bottom margins keep their values.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        // Assigning the params back makes the view take the changed margin into account on its
        // next layout.
        holder.itemView.layoutParams = params

        // The header layout must contain the title id.
        val title =  holder.findViewById(android.R.id.title) as TextView
        title.applyTextAppearance(context, R.attr.typoBody2)
        title.setTextColor(context.resolveColor(R.attr.colorOnBackground))

    }
}
