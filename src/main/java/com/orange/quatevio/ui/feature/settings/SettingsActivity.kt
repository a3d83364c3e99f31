/*
 * Hosts the settings screen. On create it inflates the binding layout, logs a settings screen
 * view, installs the toolbar as the action bar with the settings title and an up arrow, and on
 * first creation puts a SettingsFragment into the container. The up arrow is sent to the back
 * handler, so it behaves like the back key.
 */
package com.orange.quatevio.ui.feature.settings

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityHelpBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class SettingsActivity: BaseInjectedActivity() {

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so the binding must only be read on the
     * main thread. Its first read in onCreate does the inflation.
     */
    val binding: ActivityHelpBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityHelpBinding.inflate(layoutInflater)
    }

    /**
     * Returning true reports the up action as handled after the back handling has run.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.SETTINGS)
        setSupportActionBar(binding.toolbar)
        // supportActionBar is non-null only after setSupportActionBar, so the title and up arrow
        // are configured after it.
        supportActionBar?.apply {
            setTitle(R.string.settings_title)
            setDisplayHomeAsUpEnabled(true)
        }

        // Runs only on the first create, so after recreation the restored SettingsFragment is kept.
        if (savedInstanceState == null) {
            // The container id comes from the same binding whose root was set as content, so the
            // fragment lands in this screen's layout.
            supportFragmentManager
                .beginTransaction()
                .replace(binding.fragmentContainerView.id, SettingsFragment::class.java, null)
                .commit()
        }
    }
}
