/*
 * Restyles the title and summary views of a plain preference row after the library has bound them.
 * The title gets the typoSubtitle1 appearance with colorOnBackground, and the summary gets
 * typoBody4 with the theme's tertiary text color.
 */
package com.orange.quatevio.ui.feature.settings

import android.content.Context
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.orange.quatevio.R
import quatevio.applyTextAppearance
import quatevio.resolveColor

class QuatevioPreference @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null
) : Preference(context, attrs) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The super call must run first so the library fills in the text and views, and the
        // styling below is applied on top of that.
        super.onBindViewHolder(holder)

        // The row layout must contain both the title and summary ids, or casting the null lookup
        // throws.
        val title = holder.findViewById(android.R.id.title) as TextView
        val summary = holder.findViewById(android.R.id.summary) as TextView

        title.applyTextAppearance(context, R.attr.typoSubtitle1)
        // The color is set after the text appearance, so this color wins over any color the
        // appearance carries.
        title.setTextColor(context.resolveColor(R.attr.colorOnBackground))

        summary.applyTextAppearance(context, R.attr.typoBody4)
        summary.setTextColor(context.resolveColor(android.R.attr.textColorTertiary))
    }
}
