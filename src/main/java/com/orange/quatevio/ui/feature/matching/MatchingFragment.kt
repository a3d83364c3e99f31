/*
 * Shows a map of the sites where colleagues match the current search and, under it, a horizontal
 * list of suggested colleagues for the region in view. Pins come from viewModel.fetchPins and are
 * drawn by onSuccessPins. Each camera stop turns the screen corners into a BoundingBox and asks
 * for that box's suggestions, which onSuccessSuggestions puts in the list. The list and the map
 * are tied through markers, keyed by site id: when the list settles or the camera stops, the pin
 * of the first visible colleague's site is selected. Pins may arrive before getMapAsync delivers
 * the map, so prepareMap replays the last pins result.
 */
package com.orange.quatevio.ui.feature.matching

import android.app.Activity
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.geometry.VisibleRegion
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.maps.SupportMapFragment
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.BoundingBox
import com.orange.quatevio.data.remote.model.MatchPagination
import com.orange.quatevio.databinding.FragmentMatchingBinding
import com.orange.quatevio.domain.Match
import com.orange.quatevio.domain.MatchSite
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.widget.StateView
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsParamSetter
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.ErrorSuggestionsHandler
import quatevio.HideLoadingFunction
import quatevio.LocalVaultWrapper2
import quatevio.MatchAdapter
import quatevio.MatchesViewModel
import quatevio.MatchingClickListener
import quatevio.MatchingErrorPinsFunction
import quatevio.Navigator
import quatevio.OnSuccessPinsReference
import quatevio.RetryStateViewAction
import quatevio.observeResult
import quatevio.viewBinding

/**
 * The colleagues tab: a map with one pin per site where colleagues match the current search, and
 * under it the suggested colleagues of the visible part of the map. Each camera stop fetches the
 * suggestions of the new visible region.
 */
class MatchingFragment(@JvmField val navigator: Navigator, @JvmField val preferences: LocalVaultWrapper2) : InjectingBaseFragment() {

    val viewModel: MatchesViewModel by viewModels { viewModelFactory }
    val binding: FragmentMatchingBinding by viewBinding(FragmentMatchingBinding::bind)

    /** The search chosen on the search screen; null shows every colleague. */
    @JvmField
    var currentSearch: MatchingSearch? = null
    /**
     * Set true when a search comes back from the search screen, and cleared when the pins request
     * either succeeds or fails.
     */
    @JvmField
    var searchRequested = false
    /** Offset of the suggestions page. */
    @JvmField
    var page = 0
    /** Visible region of the map, set on each camera stop. */
    @JvmField
    var boundingBox: BoundingBox? = null
    /**
     * When false, camera stops still record boundingBox but fetch no suggestions.
     */
    var isSearchEnabled = true
    /**
     * Null until getMapAsync calls prepareMap; CameraIdleListener and onSuccessPins do nothing
     * while it is null.
     */
    var map: MapboxMap? = null

    private val matchAdapter = MatchAdapter(MatchClickListener(this))
    /**
     * Pins on the map by site id, so updateVisibleMatch can find the pin of a colleague's site;
     * rebuilt from scratch on each pins success.
     */
    private val markers = mutableMapOf<Int, Marker>()

    class CameraIdleListener(val fragment: MatchingFragment) : MapboxMap.OnCameraIdleListener {
        override fun onCameraIdle() {
            // Nothing happens while the map is not ready.
            if (fragment.map != null) {
                // Stays null when the map has no projection, and the fetch below then gets a null
                // box.
                var boundingBox: BoundingBox? = null
                val projection = fragment.map?.projection
                if (projection != null) {
                    // Visible region of the map, built from its screen corners
                    val width = fragment.binding.mapboxView.width.toFloat()
                    val height = fragment.binding.mapboxView.height.toFloat()
                    val center = projection.fromScreenLocation(PointF((width - 0.0f) / 2.0f + 0.0f, (height - 0.0f) / 2.0f + 0.0f))
                    val topLeft = projection.fromScreenLocation(PointF(0.0f, 0.0f))
                    val topRight = projection.fromScreenLocation(PointF(width, 0.0f))
                    val bottomRight = projection.fromScreenLocation(PointF(width, height))
                    val bottomLeft = projection.fromScreenLocation(PointF(0.0f, height))
                    val corners = arrayListOf(topRight, bottomRight, bottomLeft, topLeft)
                    // North starts at the lowest latitude and south at the highest, so the first
                    // corner replaces both; the east and west distances start at zero, so any
                    // corner on a side beats them.
                    var latitudeNorth = -90.0
                    var latitudeSouth = 90.0
                    var longitudeLeftDist = 0.0
                    var longitudeRightDist = 0.0
                    var longitudeRightList = 0.0
                    var longitudeLeftList = 0.0
                    corners.forEach {
                        val x1 = Math.toRadians(center.longitude)
                        val x2 = Math.toRadians(it.longitude)
                        val y1 = Math.toRadians(center.latitude)
                        val y2 = Math.toRadians(it.latitude)
                        val deltaLongitude = x2 - x1
                        val hX = sin(deltaLongitude) * cos(y2)
                        val hY = sin(y2) * cos(y1) - cos(deltaLongitude) * (cos(y2) * sin(y1))
                        // Bearing from the center to the corner, in degrees
                        val hAngle = atan2(hX, hY) % (2.0 * PI) * 180.0 / PI
                        // A bearing from 0 up to 180 puts the corner east of the center. Its
                        // eastward distance is the plain difference, or 360 minus it when the
                        // corner's longitude is not larger, as across the 180th meridian: center
                        // 170 and corner -175 give 345, then 15. The corner farthest east sets the
                        // east edge.
                        if (hAngle >= 0.0) {
                            var absDist = abs(it.longitude - center.longitude)
                            if (!(it.longitude > center.longitude)) {
                                absDist = 360.0 - absDist
                            }
                            if (absDist > longitudeRightDist) {
                                longitudeRightList = it.longitude
                                longitudeRightDist = absDist
                            }
                        } else {
                            // The same for corners to the west: center -175 and corner 170 give
                            // 345, then 15 degrees west.
                            var absDist = abs(center.longitude - it.longitude)
                            if (!(center.longitude > it.longitude)) {
                                absDist = 360.0 - absDist
                            }
                            if (absDist > longitudeLeftDist) {
                                longitudeLeftList = it.longitude
                                longitudeLeftDist = absDist
                            }
                        }
                        // Latitudes need no wrapping, so the north and south edges are the plain
                        // extremes of the four corners.
                        if (latitudeNorth < it.latitude) {
                            latitudeNorth = it.latitude
                        }
                        if (latitudeSouth > it.latitude) {
                            latitudeSouth = it.latitude
                        }
                    }
                    // An east edge smaller than the west edge means the view spans the 180th
                    // meridian; adding 360 keeps the east edge past the west one, so east -175
                    // with west 170 becomes east 185.
                    val region = if (longitudeRightList < longitudeLeftList) {
                        VisibleRegion(topLeft, topRight, bottomLeft, bottomRight,
                                LatLngBounds.from(latitudeNorth, longitudeRightList + 360.0, latitudeSouth, longitudeLeftList))
                    } else {
                        VisibleRegion(topLeft, topRight, bottomLeft, bottomRight,
                                LatLngBounds.from(latitudeNorth, longitudeRightList, latitudeSouth, longitudeLeftList))
                    }
                    // wrap brings the longitudes back into -180..180, so 185 is again -175; across
                    // the 180th meridian the box's southwest longitude is then larger than its
                    // northeast one.
                    val southWest = region.latLngBounds.southWest.wrap()
                    val northEast = region.latLngBounds.northEast.wrap()
                    boundingBox = BoundingBox(southWest.longitude, southWest.latitude, northEast.longitude, northEast.latitude)
                }
                fragment.boundingBox = boundingBox
                // Each stop fetches with the stored page and search, whatever moved the camera.
                if (fragment.isSearchEnabled) {
                    fragment.viewModel.fetchSuggestions(fragment.page, fragment.boundingBox, fragment.currentSearch)
                }
                // Reselects the pin of the first card at least partly in view; on an empty list
                // the position is -1 and updateVisibleMatch does nothing.
                val recyclerView = fragment.binding.recyclerMatches
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                fragment.updateVisibleMatch(linearLayoutManager.findFirstVisibleItemPosition())
            }
        }
    }

    class MatchClickListener(val fragment: MatchingFragment) {
        fun onMatchClick(item: Match) {
            // Does nothing once the fragment has no context, or when the match has no user.
            val context = fragment.context ?: return
            val user = item.user ?: return
            // Tracked only when the match has a user, right before the detail screen opens.
            AnalyticsTracker.trackEvent(AnalyticsEvent2.MATCHING_PROFILE, AnalyticsParamSetter.EMPTY_ZERO)
            // A missing first name is sent as an empty string, and the match id goes along as the
            // text matching=<id>.
            fragment.navigator.openUserDetail(context, user.uuid, user.firstName ?: "", true, "matching=${item.id}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_matching, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.logScreenView(requireActivity(), AppScreen.MATCHING)

        binding.recyclerMatches.apply {
            adapter = matchAdapter
            // Horizontal and snapped one card at a time, so the first completely visible card is
            // the one the user stopped on.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Only when scrolling settles; the position is -1 when no card is fully in
                    // view, which updateVisibleMatch ignores.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateVisibleMatch((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                    }
                }
            })
        }
        binding.searchFab.setOnClickListener(MatchingClickListener(0, this))
        binding.viewBackground.setOnClickListener(MatchingClickListener(1, this))
        binding.layoutNoArchetype.btnClose.setOnClickListener(MatchingClickListener(2, this))
        // The bubble is shown while the stored flag, read with true as its default, is true.
        if (preferences["SHOULD_SHOW_NO_ARCHETYPE_BUBBLE", true]) {
            binding.layoutNoArchetype.root.visibility = View.VISIBLE
        }

        // suggestionsLiveData carries the pins result, a pair of the sites and whether counts are
        // shown; its loading state shows the progress bar.
        observeResult(viewModel.suggestionsLiveData, HideLoadingFunction(this), { showLoading(this) },
            OnSuccessPinsReference(this), MatchingErrorPinsFunction(this))
        // paginatedMatches carries the suggestions that camera stops fetch.
        observeResult(viewModel.paginatedMatches, onSuccess = ::onSuccessSuggestions, onError = ErrorSuggestionsHandler(this))

        (childFragmentManager.findFragmentById(R.id.mapbox_view) as SupportMapFragment).getMapAsync(::prepareMap)
        // Pins are asked for at once, before the map may exist; a result that comes first waits in
        // suggestionsLiveData until prepareMap replays it.
        refresh(false)
    }

    private fun prepareMap(mapboxMap: MapboxMap) {
        // Stored before the listener is added, since CameraIdleListener and onSuccessPins both
        // return early while map is null.
        map = mapboxMap
        mapboxMap.setStyle(Style.Builder().fromUri(Style.MAPBOX_STREETS))
        mapboxMap.addOnCameraIdleListener(CameraIdleListener(this))
        // Replays pins that onSuccessPins dropped because the map was not ready yet.
        viewModel.suggestionsLiveData.value?.data?.let { onSuccessPins(it) }
    }

    /** Pins of the current search; byRadiusSearch also asks for the count per site. */
    fun refresh(byRadiusSearch: Boolean) {
        // Hides the error state of an earlier failure; onErrorPins shows it again if this fetch
        // fails.
        binding.stateView.visibility = View.GONE
        viewModel.fetchPins(currentSearch, byRadiusSearch)
    }

    fun onSuccessPins(pins: Pair<List<MatchSite>, Boolean>) {
        // Cleared before the map check, so a result counts as handled even when the map is not
        // ready to draw it.
        searchRequested = false
        val mapboxMap = map ?: return
        // Every old pin goes before the new ones are added, so a site missing from the new list
        // loses its pin.
        markers.values.forEach { mapboxMap.removeMarker(it) }
        markers.clear()
        // Sites without both coordinates get no pin. With pins.second true each pin's title is the
        // site's count, or no title when that is null. When two sites share one id, only the later
        // marker is kept in markers.
        pins.first.filter { it.lat != null && it.lng != null }.forEach { site ->
            val options = MarkerOptions().position(LatLng(site.lat!!, site.lng!!))
            if (pins.second) options.title(site.nb?.toString())
            markers[site.siteId] = mapboxMap.addMarker(options)
        }
    }

    fun onErrorPins(code: Int, message: String) {
        searchRequested = false
        binding.stateView.visibility = View.VISIBLE
        RetryStateViewAction(this, code).invoke(binding.stateView)
    }

    private fun onSuccessSuggestions(pagination: MatchPagination) {
        matchAdapter.submitList(pagination.matches)
        // An empty page hides the list.
        binding.recyclerMatches.visibility = if (pagination.matches.isEmpty()) View.GONE else View.VISIBLE
    }

    fun onErrorSuggestions(code: Int, message: String) {
        // A failed fetch hides the list; the pins stay as they were.
        binding.recyclerMatches.visibility = View.GONE
    }

    /** Selects the pin of the site where the visible colleague works. */
    fun updateVisibleMatch(position: Int) {
        // Gives up on a position outside the list, such as -1, on a match without user, site or
        // site id, and on a site with no pin.
        val siteId = matchAdapter.currentList.getOrNull(position)?.user?.site?.id ?: return
        markers[siteId]?.let { marker -> map?.selectMarker(marker) }
    }

    fun hideLoading() {
        binding.progressLoading.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 with RESULT_OK brings the search chosen on the search screen; any other
        // result leaves the search as it is.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A result without the extra sets the search to null, which shows every colleague.
            currentSearch = data?.getParcelableExtra("EXTRA_MATCHING_SEARCH")
            // The new search starts from the first page; refresh only fetches pins, and
            // CameraIdleListener reads currentSearch and page on its next fetch.
            page = 0
            searchRequested = true
            showLoading(this)
            refresh(false)
        }
    }

    /**
     * Static entry points to the loading bar and the view model, for callers that hold only the
     * fragment.
     */
    companion object {
        @JvmStatic
        fun showLoading(fragment: MatchingFragment) {
            fragment.binding.progressLoading.visibility = View.VISIBLE
        }

        @JvmStatic
        fun callHideLoading(fragment: MatchingFragment) = fragment.hideLoading()

        @JvmStatic
        fun viewModelOf(fragment: MatchingFragment) = fragment.viewModel
    }
}
