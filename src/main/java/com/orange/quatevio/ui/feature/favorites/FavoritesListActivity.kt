/*
 * Hosts the favorites news list screen. onCreate shows the inflated binding, logs a screen view to
 * analytics and installs the binding's toolbar as the action bar with the Up arrow and the
 * favorites title. Up then behaves like Back.
 */
package com.orange.quatevio.ui.feature.favorites

import android.os.Bundle
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityFavoritesBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class FavoritesListActivity : BaseInjectedActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFavoritesBinding.inflate(layoutInflater) }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.NEWS_FAVORITE)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.news_favorites_list_title)
        }

    }
}
