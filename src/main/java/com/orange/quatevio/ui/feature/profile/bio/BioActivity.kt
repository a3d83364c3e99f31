/*
 * Hosts the bio editing screen. It inflates its layout, logs a screen view and sets up the toolbar
 * with an up arrow and a title. BioFragment sets the public modified flag on edits, and a back
 * press then opens an abort confirmation dialog instead of closing the screen.
 */
package com.orange.quatevio.ui.feature.profile.bio

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.AbortDialog
import com.orange.quatevio.databinding.ActivityBioBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class BioActivity : BaseInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBioBinding.inflate(layoutInflater) }

    /**
     * Starts false and is set to true by BioFragment's text watcher on any edit; nothing here
     * resets it.
     */
    var modified = false

    override fun onBackPressed() {
        if (modified) {
            val alertMessage = resources.getString(R.string.profile_abort_alert_message)
            AbortDialog(alertMessage).show(
                supportFragmentManager,
                AbortDialog::class.java.simpleName
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.PROFILE_BIO)
        val toolbarBioActivity = binding.toolbar
        setSupportActionBar(toolbarBioActivity).also {
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                title = resources.getString(R.string.profile_bio_title)
            }
        }
    }
}
