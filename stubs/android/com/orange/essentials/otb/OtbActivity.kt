// Replaces the trust-badge library's screen (com.orange.essentials.otb: the maker's, not used here): lists what
// quatevio.ResourceStrings holds (permissions, data uses, terms); switching a toggleable data use tells its listeners.
package com.orange.essentials.otb

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.orange.quatevio.R
import quatevio.GroupIcon
import quatevio.GroupRank
import quatevio.ResourceStrings

/**
 * Shows ResourceStrings as one scrolling column: permissions, then data uses, each a switch if
 * toggleable else a name and granted line, then the terms; refresh rebuilds it all, and a switch
 * passes its new state to every listener.
 */
class OtbActivity : AppCompatActivity() {

    private lateinit var content: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = ResourceStrings.appName
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(content) })
        refresh()
    }

    fun refresh() {
        content.removeAllViews()
        for ((rank, header) in listOf(GroupRank.PERMISSIONS to R.string.otb_permissions, GroupRank.APP_DATA to R.string.otb_app_data)) {
            content.addView(TextView(this).apply { setText(header) })
            for (element in ResourceStrings.cachedEntries.filter { it.groupType == rank }) {
                val granted = element.grantStatus == GroupIcon.GRANTED
                if (element.isToggleable) {
                    content.addView(SwitchCompat(this).apply {
                        text = element.name
                        isChecked = granted
                        setOnCheckedChangeListener { _, isChecked ->
                            for (listener in ResourceStrings.badgeListeners.toList()) listener.onBadgeChanged(element, isChecked, this@OtbActivity)
                        }
                    })
                } else {
                    content.addView(TextView(this).apply { text = element.name })
                    content.addView(TextView(this).apply { setText(if (granted) R.string.otb_granted else R.string.otb_not_granted) })
                }
                content.addView(TextView(this).apply { text = element.description })
            }
        }
        content.addView(TextView(this).apply { setText(R.string.otb_terms) })
        for (term in ResourceStrings.terms) {
            content.addView(TextView(this).apply { setText(term.titleRes) })
            content.addView(TextView(this).apply { setText(term.contentRes) })
        }
    }
}
