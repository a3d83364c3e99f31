/*
 * Shows a tutorial copy of the matching screen: a map, a sample match card filled from resources,
 * and the bottom navigation with its matching tab highlighted. onCreate sets up the toolbar and
 * user avatar, places the highlight bar, asks for the map asynchronously, fills the card and then
 * starts the tutorial steps. Once the map is ready, prepareMapboxMap picks a style by night mode,
 * moves the camera to a fixed point and shows the point-of-interest image.
 */
package com.orange.quatevio.ui.feature.tutorial

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import com.orange.quatevio.R
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.DashboardBaseActivity
import quatevio.MatchingLayoutListener
import quatevio.TutorialMatchingBinder
import quatevio.TutorialMatchingSteps
import quatevio.loadIconUrl
import quatevio.tutorialSequence
import quatevio.observe

class TutorialMatchingActivity : DashboardBaseActivity() {
    override val isFavoritesVisible = false
    /**
     * Created on first access, from setContentView in onCreate; no thread-safety lock is used for
     * it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE, TutorialMatchingBinder(this))
    /**
     * Built and attached on first access, which is the start call at the end of onCreate, after
     * the card views have been filled.
     */
    private val sequence by lazy {
        tutorialSequence(TutorialMatchingSteps(this)).apply {
            attach(this@TutorialMatchingActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Configuration de la toolbar
        setSupportActionBar(binding.toolbar)
        // Shows a placeholder icon until the observed user data supplies a picture.
        supportActionBar?.loadIconUrl(R.drawable.ll_default_image_placeholder_round, this, false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.userLiveData.observe(this) { user ->
            supportActionBar?.loadIconUrl(user.data?.picture?.contentUrl, this, false)
        }

        binding.bottomNav.selectedItemId = R.id.matchingFragment
        val selectedItem = binding.bottomNav.findViewById<View>(R.id.matchingFragment)!!
        // A view that is already laid out has a valid left and width, so the bar is sized now;
        // otherwise a layout listener sizes it later.
        if (ViewCompat.isLaidOut(selectedItem) && !selectedItem.isLayoutRequested) {
            (binding.highlightBottomBar.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(selectedItem.left, 0, 0, 0)
            binding.highlightBottomBar.layoutParams.width = selectedItem.width
            binding.highlightBottomBar.requestLayout()
        } else {
            selectedItem.addOnLayoutChangeListener(MatchingLayoutListener(this))
        }

        // Init de la map
        (supportFragmentManager.findFragmentById(R.id.mapbox_view) as SupportMapFragment).getMapAsync(
            ::prepareMapboxMap
        )

        // Stops the loading state so the card shows its fixed content, with the level row visible
        // and the empty-state text hidden.
        binding.match.apply {
            loadingLayout.stopLoading()
            imgAvatar.setImageResource(R.drawable.img_tutorial_author_avatar)
            txtFirstName.text = getString(R.string.tuto_matching3_firstname)
            txtBusinessSector.text = getString(R.string.tuto_matching3_label1)
            txtSkills.text = getString(R.string.tuto_matching3_label2)
            viewLevel.visibility = View.VISIBLE
            txtLevel.text = getString(R.string.matching_map_match_level_high)
            txtLevel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_leaf_3, 0, 0, 0)
            txtEmpty.visibility = View.GONE
        }

        // Started after the views have their content, so the steps point at filled views.
        sequence.start()

        AnalyticsTracker.logScreenView(this, AppScreen.TUTORIAL_MATCHING)
    }

    /**
     * Runs as the getMapAsync callback once the map is ready.
     */
    private fun prepareMapboxMap(mapboxMap: MapboxMap) {
        val builder = Style.Builder()
        builder.fromUri(
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> "mapbox://styles/exampleuser/ckl6q1ejg0wac17o76gtqayuv"
                Configuration.UI_MODE_NIGHT_NO,
                Configuration.UI_MODE_NIGHT_UNDEFINED -> "mapbox://styles/exampleuser/ck7pwp3uw0hhc1it9u2xvqil7"
                else -> {
                    "mapbox://styles/exampleuser/ck7pwp3uw0hhc1it9u2xvqil7"
                }
            }
        )
        // No listener is passed, so nothing runs when the style finishes loading.
        mapboxMap.setStyle(builder, null)
        mapboxMap.setMinZoomPreference(0.0)
        val place = LatLng(40.830956, 14.135284)
        val position = CameraPosition.Builder()
            .target(place)
            .zoom(3.0)
            .build()
        // Moves the camera straight to the fixed target at zoom 3, with no animation or completion
        // callback.
        val cu = CameraUpdateFactory.newCameraPosition(position)
        with(mapboxMap) {
            moveCamera(cu, null)
        }
        // Revealed only once the map has been prepared.
        binding.imgPOI.visibility = View.VISIBLE
    }
}
