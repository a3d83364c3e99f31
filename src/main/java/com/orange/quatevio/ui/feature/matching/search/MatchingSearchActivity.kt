/*
 * Hosts the matching search navigation graph and starts it with a MatchingSearch read from the
 * intent extra "EXTRA_MATCHING_SEARCH". The screen opens and closes with a Material
 * container-transform shared-element transition. Back and up presses on the search screen both go
 * through the view model's dirty flag: unsaved changes show an AbortDialog, and otherwise the
 * activity finishes with RESULT_CANCELED. Every other destination uses normal navigation.
 * navController is assigned in onCreate, so the back and up handlers need onCreate to have run.
 */
package com.orange.quatevio.ui.feature.matching.search

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.customview.widget.Openable
import androidx.navigation.NavController
import quatevio.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.platform.MaterialArcMotion
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.orange.quatevio.R
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.ui.feature.AbortDialog
import java.io.Serializable
import com.orange.quatevio.databinding.ActivityMatchingSearchBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.MatchingSearchArgs
import quatevio.MatchingSearchViewModel
import quatevio.hideKeyboard
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class MatchingSearchActivity : BaseInjectedActivity() {

    /**
     * Activity-scoped, so the fragments that use activityViewModels with the same factory share
     * this instance and its dirty flag.
     */
    private val viewModel: MatchingSearchViewModel by viewModels { viewModelFactory }
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController: NavController

    /**
     * Inflated once and reused by setContentView and by both shared-element transitions, which
     * need binding.root and binding.container.
     */
    private val binding: ActivityMatchingSearchBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMatchingSearchBinding.inflate(layoutInflater)
    }

    /**
     * Only the search screen is intercepted; on criterion screens back pops the graph as usual.
     */
    override fun onBackPressed() {
        val navHostFragment = navController.currentDestination?.id
        when (navHostFragment) {
            R.id.matchingSearchFragment -> {
                // With unsaved changes the activity stays open and the AbortDialog takes over.
                // Without them it closes at once.
                if (viewModel.dirty) {
                    AbortDialog(
                        getString(R.string.profile_abort_alert_message),
                    ).show(supportFragmentManager, AbortDialog::class.simpleName)
                }
                else {
                    // CANCELED tells the caller that no new search came back from this screen.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * On the search screen, up is treated as back so the dirty check applies; returning false
     * means the nav controller does not pop anything.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment = navController.currentDestination?.id
        return when (navHostFragment) {
            R.id.matchingSearchFragment -> {
                onBackPressed()
                false
            }
            else -> NavigationUI.navigateUp(navController, null as Openable?)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set analytics.
        AnalyticsTracker.logScreenView(this, AppScreen.MATCHING_SEARCH)

        // Set up transition and transition callback.
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        // Enter and return each get their own instance from the same factory, so they share
        // container, colour and timing.
        window.sharedElementEnterTransition = createSharedElementTransition()
        window.sharedElementReturnTransition = createSharedElementTransition()

        setContentView(binding.root)
        // Set before setupActionBarWithNavController, which needs a support action bar to drive.
        setSupportActionBar(binding.toolbar)

        navController = findNavController(binding.navHostFragment.id)

        // Prepare for up button navigation.
        appBarConfiguration = AppBarConfiguration(setOf(android.R.id.home))
        // android.R.id.home is not a graph destination, so no destination is top-level. The up
        // arrow therefore shows even on the start screen, where onSupportNavigateUp sends it to
        // the back handling.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Prepare the navigation graph with initial matching search given as parameter.
        val args = MatchingSearchArgs(intent.getParcelableExtra<MatchingSearch>("EXTRA_MATCHING_SEARCH"))
        val bundle = Bundle()
        // Picks the Bundle setter from MatchingSearch's runtime type, trying Parcelable first. A
        // null matchingSearch is still stored under the key; if neither type matches, the bundle
        // stays empty.
        if (Parcelable::class.java.isAssignableFrom(MatchingSearch::class.java)) {
            bundle.putParcelable("matchingSearch", args.matchingSearch)
        }
        else if (Serializable::class.java.isAssignableFrom(MatchingSearch::class.java)) {
            bundle.putSerializable("matchingSearch", args.matchingSearch as Serializable?)
        }
        // The bundle becomes the start destination's arguments, which MatchingSearchFragment reads
        // through navArgs.
        navController.setGraph(R.navigation.matching_search_navigation, bundle)

        // Hide the keyboard when back on the search screen.
        navController.addOnDestinationChangedListener { _, dest, _ ->
            if (dest.id == R.id.matchingSearchFragment) {
                // Runs each time the search screen becomes the current destination, including
                // returns from a criterion screen.
                this@MatchingSearchActivity.hideKeyboard()
            }
        }
    }

    /**
     * Uses the same surface colour for the container, start and end, so only the bounds animate
     * along an arc over the platform's long animation time.
     */
    private fun createSharedElementTransition(): MaterialContainerTransform {
        return MaterialContainerTransform().apply {
            addTarget(binding.container)
            containerColor = MaterialColors.getColor(binding.root, R.attr.colorSurface)
            startContainerColor = containerColor
            endContainerColor = containerColor
            pathMotion = MaterialArcMotion()
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            interpolator = FastOutSlowInInterpolator()
            fadeMode = 0
        }
    }
}
