/*
 * Gives switch preference rows the same title and summary look as plain rows. The styling runs
 * after the library has bound the title, summary and switch, so it overrides the default
 * appearance while the switch's checked-state handling stays with the library.
 */
package com.orange.quatevio.ui.feature.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import com.orange.quatevio.R
import quatevio.applyTextAppearance
import quatevio.resolveColor

class QuatevioSwitchPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchPreference(context, attrs) {
    /**
     * Same styling as QuatevioPreference, so switch rows and plain rows look alike.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // Calling super first lets the library set the texts and the switch state before the views
        // are restyled.
        super.onBindViewHolder(holder)
        // Both the title and summary ids must exist in the switch row layout, since a null lookup
        // fails the cast.
        val title = holder.findViewById(android.R.id.title) as TextView
        val summary = holder.findViewById(android.R.id.summary) as TextView

        title.applyTextAppearance(context, R.attr.typoSubtitle1)

        title.setTextColor(context.resolveColor(R.attr.colorOnBackground))

        summary.applyTextAppearance(context, R.attr.typoBody4)
        summary.setTextColor(context.resolveColor(android.R.attr.textColorTertiary))
    }
}
