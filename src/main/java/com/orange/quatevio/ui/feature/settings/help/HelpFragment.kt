/*
 * Builds the help list from the pref_help XML and routes its two clickable entries through one
 * shared listener. The FAQ entry opens FaqActivity. The tutorials entry reads the row that
 * TutorialsPreference last recorded, logs a reset event, then starts the news or matching
 * tutorial. Each started activity is brought to the front if it is already in the task, instead of
 * being stacked again.
 */
package com.orange.quatevio.ui.feature.settings.help

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.faq.FaqActivity
import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity
import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity
import quatevio.*

class HelpFragment : PreferenceFragmentCompat() {

    // Called during the fragment's creation, after property initializers have run, so
    // preferenceClickListener is already set even though it is declared below.
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_help, rootKey)
        setPreferenceClickListener("help_faq", preferenceClickListener)
        setPreferenceClickListener("help_tutorials", preferenceClickListener)
    }

    // Returns true when the click was handled. The only false result is a tutorials click whose
    // selected id is neither 1 nor 2, such as the initial -1. The cast below throws
    // ClassCastException unless the help_tutorials entry in pref_help is a TutorialsPreference.
    private val preferenceClickListener = Preference.OnPreferenceClickListener { preference ->
        when (preference.key) {
            "help_faq" -> {
                val intent = Intent(requireContext(), FaqActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
            }
            "help_tutorials" -> {
                // Ids match the entries of TutorialsPreference.tutorials
                val nextIntent = when ((preference as TutorialsPreference).selectedTutorialId) {
                    1 -> {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.HELP_RESET_TUTORIAL_NEWS) {}
                        Intent(preference.getContext(), TutorialNewsActivity::class.java)
                            .apply {
                                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                putExtra("com.orange.quatevio.ui.feature.tutorial.OPEN_DASHBOARD_ON_CLOSE_EXTRA", true)
                            }
                    }
                    2 -> {
                        AnalyticsTracker.trackEvent(AnalyticsEvent2.HELP_RESET_TUTORIAL_MATCHING) {}
                        Intent(preference.getContext(), TutorialMatchingActivity::class.java)
                            .apply {
                                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                putExtra("com.orange.quatevio.ui.feature.tutorial.OPEN_DASHBOARD_ON_CLOSE_EXTRA", true)
                            }
                    }
                    else -> return@OnPreferenceClickListener false
                }

                // Both tutorial intents carry the open-dashboard-on-close extra set to true.
                startActivity(nextIntent)
            }
        }
        true
    }
}
