/*
 * Shows the favourite style screen: it inflates its layout, logs a screen view, and installs the
 * toolbar as action bar with a title and an Up arrow that acts like Back.
 */
package com.orange.quatevio.ui.feature.profile.style

import android.os.Bundle
import com.orange.quatevio.R
import kotlin.LazyThreadSafetyMode
import com.orange.quatevio.databinding.ActivityProfileStyleBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class ProfileStyleActivity : BaseInjectedActivity() {

    /**
     * The NONE mode skips locking, so the binding must only be used on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityProfileStyleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.PROFILE_STYLE)

        // This must run before supportActionBar is read below, or it is null and the title and Up
        // arrow are skipped.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            title = getString(R.string.profile_favorite_style_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Up is handled like Back, so it returns to the calling screen and its pending result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
