/*
 * Shows the help preference screen built from XML. It upper-cases the more-info category title
 * using the device locale, and makes the point info entry open the point help destination through
 * the fragment's nav controller.
 */
package com.orange.quatevio.ui.feature.gamification.help

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.orange.quatevio.R
import java.util.Locale

class GamificationHelpFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_gamification_help, rootKey)
        findPreference<Preference>("more_info_category")?.let {
            // The null-safe chain leaves the title null when none was set.
            it.title = it.title?.toString()?.uppercase(Locale.getDefault())
        }
        findPreference<Preference>("gamification_info_point")?.let {
            it.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                findNavController().navigate(R.id.action_go_to_gamificationHelpPointFragment, Bundle(), null, null)
                true
            }
        }

    }
}
