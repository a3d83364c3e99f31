/*
 * Hosts a navigation graph in a single nav host, opens fragmentId with arguments built from the
 * launching intent, and routes back and up so that leaving that fragment either ends the activity
 * or asks for confirmation through AbortDialog. onCreate sets the layout and toolbar, and the
 * navigation wiring happens later, in onPostCreate.
 */
package quatevio

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.AbortDialog
import com.orange.quatevio.databinding.ActivityUpNavBinding

abstract class BaseUpNavigationActivity<T> : BaseInjectedActivity(), ListingDelegate<T> {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityUpNavBinding.inflate(layoutInflater) }
    lateinit var navController: NavController
    var value: T? = null
    var abortOnBack: Boolean = false

    override fun onSupportNavigateUp(): Boolean {
        // Returning false at fragmentId leaves up unhandled, so the activity stays open; deeper
        // destinations pop back toward it.
        return if (navController.currentDestination?.id == fragmentId) {
            false //do nothing
        } else {
            navController.navigateUp(drawerLayout = null)
        }
    }

    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            fragmentId -> {
                // When abortOnBack is set, back on fragmentId asks for confirmation instead of
                // finishing right away.
                if (abortOnBack) {
                    AbortDialog(getString(R.string.profile_abort_alert_message)).show(
                            supportFragmentManager,
                            AbortDialog::class.simpleName
                    )
                } else finish()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, screen)
        setSupportActionBar(binding.toolbar)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // navController is only set here, so onSupportNavigateUp and onBackPressed must not run
        // before onPostCreate.
        navController = Navigation.findNavController(this, R.id.profile_select_info_nav_host_fragment)
        navController.setGraph(navigationRes, null)

        // The lambda is the fallback for when up can't be handled; returning false means nothing
        // more happens.
        val appBarConfiguration: AppBarConfiguration = AppBarConfiguration(setOf(android.R.id.home)) {
            false
        }
        setupActionBarWithNavController(navController, appBarConfiguration)
        // setGraph has already shown the graph's start destination, so fragmentId is pushed on top
        // of it.
        navController.navigate(fragmentId, createArguments(intent), null, null)
    }

}
