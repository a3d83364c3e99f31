/*
 * Hosts the about screen: onCreate sets the bound layout as content, logs a screen view, makes the
 * toolbar the action bar with an up arrow and the about title, and puts an AboutFragment in the
 * container, while the up arrow is sent to back handling.
 */
package com.orange.quatevio.ui.feature.about

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityAboutBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class AboutActivity : BaseInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.ABOUT)

        with(binding.toolbar) {
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                title = getString(R.string.sidemenu_about)
            }
        }

        // This runs on each onCreate, restored state or not, so the container always receives a
        // new AboutFragment.
        supportFragmentManager.commit {
            replace<AboutFragment>(binding.fragmentContainerView.id)
        }
    }
}
