/*
 * Hosts the gamification help navigation graph under a toolbar that serves as the action bar.
 * onCreate must set the content view and the support action bar before the nav controller is
 * looked up and bound to the toolbar. A destination listener then swaps the up icon, and up
 * presses go through the shared AppBarConfiguration, whose fallback closes the activity.
 */
package com.orange.quatevio.ui.feature.gamification.help

import android.os.Bundle
import androidx.navigation.NavController
import quatevio.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityGamificationHelpBinding
import quatevio.BaseInjectedActivity

class GamificationHelpActivity : BaseInjectedActivity() {

    /**
     * NONE skips the lazy lock; the binding is first read in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityGamificationHelpBinding.inflate(layoutInflater) }

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Both lateinit fields are assigned in onCreate and read by onSupportNavigateUp, so up
     * handling relies on onCreate having run first.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)

        navController = findNavController(binding.navHostFragment.id)

        // Navigating up from the start destination closes the screen.
        appBarConfiguration = AppBarConfiguration(navController.graph) {
            finish()
            true
        }
        // The toolbar's navigation click now goes through the same configuration, so it also ends
        // in finish() at the start destination.
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.gamificationHelpPointFragment -> R.drawable.ic_close
                R.id.gamificationHelpFragment -> R.drawable.ic_arrow_back
                else -> null
            }?.also {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(it)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when the controller reports it did not navigate.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

}
