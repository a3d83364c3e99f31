/*
 * Hosts the login flow's navigation screens under a toolbar that acts as the action bar. onCreate
 * fills in the layout, gets the NavController from the nav host fragment, then ties the toolbar to
 * it. The innermost start destination of the graph is the only top-level screen, so every other
 * login screen shows an up arrow, and pressing it goes back through the controller. createIntent
 * builds the launch intent for this activity.
 */
package com.orange.quatevio.ui.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityLoginBinding
import java.util.HashSet
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity

class LoginActivity : BaseInjectedActivity() {
    /**
     * NONE skips locking, so the binding must only be read from one thread, as onCreate does on
     * the main thread.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
    private val binding: ActivityLoginBinding
        get() = bindingLazy.value

    override fun requiresAuthentication(): Boolean = false

    /**
     * Set in onCreate, so onSupportNavigateUp before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.LOGIN)

        setSupportActionBar(binding.toolbar)
        // The nav host's view is not made yet during onCreate, so its controller is asked of the fragment
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        val toolbar = binding.toolbar
        val nav = navController
        // Walk down nested graphs to reach the actual start destination
        var graph: NavDestination = nav.graph
        // If the root graph starts at nested graph B and B starts at fragment X, the loop ends on
        // X; the !! throws if a start id is missing from its graph.
        while (graph is NavGraph) {
            graph = graph.findNode(graph.startDestination)!!
        }
        val topLevelDestinationIds = HashSet<Int>()
        topLevelDestinationIds.add(graph.id)
        val appBarConfiguration = (AppBarConfiguration.Builder(topLevelDestinationIds)
            .setFallbackOnNavigateUpListener { false }
            .build())
        toolbar.setupWithNavController(nav, appBarConfiguration)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The activity's default up handling runs only when the controller cannot go up.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java).apply {
            // An instance already in the task is brought to the front rather than started again.
            this.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
    }
}
