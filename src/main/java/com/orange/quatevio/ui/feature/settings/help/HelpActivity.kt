/*
 * Shows the help screen: inflates its layout, logs the screen view, sets up the toolbar with a
 * title and an Up arrow, and on first creation puts a HelpFragment into the fragment container. Up
 * is routed to the back action, so both leave the screen the same way.
 */
package com.orange.quatevio.ui.feature.settings.help

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityHelpBinding
import kotlin.LazyThreadSafetyMode.NONE
import quatevio.*

class HelpActivity : BaseActivity() {

    // Lazy without locking, since it is first read in onCreate on the main thread, where
    // setContentView needs it before the toolbar can be set.
    private val binding by lazy(NONE) { ActivityHelpBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.HELP)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.sidemenu_help)
            setDisplayHomeAsUpEnabled(true)
        }

        // Runs only on the first create, so after recreation the restored HelpFragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace<HelpFragment>(binding.fragmentContainerView.id)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
