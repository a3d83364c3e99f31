/*
 * Hosts the feedback screen. onCreate shows the inflated binding and installs its toolbar as the
 * action bar with the feedback title and Up arrow, and onSupportNavigateUp routes Up to Back,
 * reporting it as handled.
 */
package com.orange.quatevio.ui.feature.feedback

import android.os.Bundle
import com.orange.quatevio.R
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseInjectedActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFeedbackBinding.inflate(layoutInflater) }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(R.string.feedback_profil_menu_title)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
