package com.orange.quatevio.ui.feature.matching

import android.app.Activity
import android.content.Intent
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
    @JvmField
    var searchRequested = false
    /** Offset of the suggestions page. */
    @JvmField
    var page = 0
    /** Visible region of the map, set on each camera stop. */
    @JvmField
    var boundingBox: BoundingBox? = null
    var isSearchEnabled = true
    var map: MapboxMap? = null

    private val matchAdapter = MatchAdapter(MatchClickListener(this))
    private val markers = mutableMapOf<Int, Marker>()

    class CameraIdleListener(val fragment: MatchingFragment) : MapboxMap.OnCameraIdleListener {
        override fun onCameraIdle() {
            val projection = fragment.map?.projection ?: return
            // wrap() brings both corners back into the -180..180 longitude range.
            val bounds = projection.visibleRegion.latLngBounds
            val southWest = bounds.southWest.wrap()
            val northEast = bounds.northEast.wrap()
            fragment.boundingBox = BoundingBox(southWest.longitude, southWest.latitude, northEast.longitude, northEast.latitude)
            if (fragment.isSearchEnabled) {
                fragment.viewModel.fetchSuggestions(fragment.page, fragment.boundingBox, fragment.currentSearch)
            }
            val layoutManager = fragment.binding.recyclerMatches.layoutManager as LinearLayoutManager
            fragment.updateVisibleMatch(layoutManager.findFirstVisibleItemPosition())
        }
    }

    class MatchClickListener(val fragment: MatchingFragment) {
        fun onMatchClick(item: Match) {
            val context = fragment.context ?: return
            val user = item.user ?: return
            // Tracked only when the match has a user, right before the detail screen opens.
            AnalyticsTracker.trackEvent(AnalyticsEvent2.MATCHING_PROFILE, AnalyticsParamSetter.EMPTY_ZERO)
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
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateVisibleMatch((layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                    }
                }
            })
        }
        binding.searchFab.setOnClickListener(MatchingClickListener(0, this))
        binding.viewBackground.setOnClickListener(MatchingClickListener(1, this))
        binding.layoutNoArchetype.btnClose.setOnClickListener(MatchingClickListener(2, this))
        if (preferences["SHOULD_SHOW_NO_ARCHETYPE_BUBBLE", true]) {
            binding.layoutNoArchetype.root.visibility = View.VISIBLE
        }

        observeResult(viewModel.suggestionsLiveData, HideLoadingFunction(this), { showLoading(this) },
            OnSuccessPinsReference(this), MatchingErrorPinsFunction(this))
        observeResult(viewModel.paginatedMatches, onSuccess = ::onSuccessSuggestions, onError = ErrorSuggestionsHandler(this))

        (childFragmentManager.findFragmentById(R.id.mapbox_view) as SupportMapFragment).getMapAsync(::prepareMap)
        refresh(false)
    }

    private fun prepareMap(mapboxMap: MapboxMap) {
        map = mapboxMap
        mapboxMap.setStyle(Style.Builder().fromUri(Style.MAPBOX_STREETS))
        mapboxMap.addOnCameraIdleListener(CameraIdleListener(this))
        viewModel.suggestionsLiveData.value?.data?.let { onSuccessPins(it) }
    }

    /** Pins of the current search; byRadiusSearch also asks for the count per site. */
    fun refresh(byRadiusSearch: Boolean) {
        binding.stateView.visibility = View.GONE
        viewModel.fetchPins(currentSearch, byRadiusSearch)
    }

    fun onSuccessPins(pins: Pair<List<MatchSite>, Boolean>) {
        searchRequested = false
        val mapboxMap = map ?: return
        markers.values.forEach { mapboxMap.removeMarker(it) }
        markers.clear()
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
        binding.recyclerMatches.visibility = if (pagination.matches.isEmpty()) View.GONE else View.VISIBLE
    }

    fun onErrorSuggestions(code: Int, message: String) {
        binding.recyclerMatches.visibility = View.GONE
    }

    /** Selects the pin of the site where the visible colleague works. */
    fun updateVisibleMatch(position: Int) {
        val siteId = matchAdapter.currentList.getOrNull(position)?.user?.site?.id ?: return
        markers[siteId]?.let { marker -> map?.selectMarker(marker) }
    }

    fun hideLoading() {
        binding.progressLoading.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            currentSearch = data?.getParcelableExtra("EXTRA_MATCHING_SEARCH")
            page = 0
            searchRequested = true
            showLoading(this)
            refresh(false)
        }
    }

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
