/*
 * Hosts the share screen: inflates its layout, logs the share screen view and shows a toolbar
 * titled with share_screen_title and an Up arrow.
 */
package com.orange.quatevio.ui.feature.share

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityShareBinding
import kotlin.LazyThreadSafetyMode.NONE
import quatevio.*

class ShareActivity : BaseActivity() {

    private val binding by lazy(NONE) { ActivityShareBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.SHARE)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.share_screen_title)
        }
    }

    // Up goes through the back action, so it behaves exactly as Back would.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
