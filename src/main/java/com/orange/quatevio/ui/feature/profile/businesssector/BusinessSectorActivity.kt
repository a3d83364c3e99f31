/*
 * Hosts the business-sector flow. It inflates the layout, sets the toolbar as the action bar with
 * an up arrow and a title, and takes the NavController from the navigation host fragment. The
 * toolbar's suggest item moves to the suggest destination. onPrepareOptionsMenu hides that item
 * while the suggest destination is shown and shows it again on the sector list.
 */
package com.orange.quatevio.ui.feature.profile.businesssector

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityBusinessSectorBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import kotlin.LazyThreadSafetyMode

class BusinessSectorActivity : BaseInjectedActivity() {

    /**
     * NONE skips locking, and the first access in onCreate inflates the layout.
     */
    private val binding: ActivityBusinessSectorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBusinessSectorBinding.inflate(layoutInflater)
    }
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        AnalyticsTracker.logScreenView(this, AppScreen.PROFILE_BUSINESS_SECTOR)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.profile_business_sector)
        }

        // onOptionsItemSelected and onPrepareOptionsMenu read navController, so they rely on
        // onCreate having run; the cast throws if the container is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.business_sector_navigation) as NavHostFragment).navController
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_business_sector_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // The up arrow behaves the same as the back button.
            onBackPressed()
            true
        }
        R.id.suggest -> {
            navController.navigate(R.id.businessSectorSuggestFragment)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Any other destination falls through to the default result and leaves visibility
        // unchanged.
        when (navController.currentDestination?.id) {
            R.id.businessSectorSuggestFragment -> menu?.findItem(R.id.suggest)?.isVisible = false
            R.id.businessSectorFragment -> menu?.findItem(R.id.suggest)?.isVisible = true
            else -> return super.onPrepareOptionsMenu(menu)
        }
        return true
    }
}
