/*
 * Hosts the style detail screen. It sets the bound toolbar as the action bar, titles it from
 * EXTRA_TITLE (empty when absent) and shows an Up arrow that behaves like Back.
 * StyleDetailFragment reads EXTRA_STYLE_ID from this activity's intent.
 */
package com.orange.quatevio.ui.feature.style.detail

import android.os.Bundle
import com.orange.quatevio.databinding.ActivityStyleDetailBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class StyleDetailActivity : BaseInjectedActivity() {

    companion object {
        const val EXTRA_TITLE = "com.orange.quatevio.ui.feature.style.detail.EXTRA_TITLE"
        const val EXTRA_STYLE_ID = "com.orange.quatevio.ui.feature.style.detail.EXTRA_STYLE_ID"
    }

    private val binding: ActivityStyleDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityStyleDetailBinding.inflate(layoutInflater)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returning true reports the Up press as handled.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.STYLE_DETAIL)
        setSupportActionBar(binding.toolbar)

        val extraTitle = intent?.getStringExtra(EXTRA_TITLE) ?: ""
        title = extraTitle
        supportActionBar?.apply {
            // Copies the activity title set just above into the action bar.
            title = this@StyleDetailActivity.title
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
