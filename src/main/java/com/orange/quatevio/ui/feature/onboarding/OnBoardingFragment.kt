/*
 * Shows four onboarding pages in a ViewPager2 and reveals the next button only when the last page
 * is selected. The page-change callback that drives the button is registered in onResume and
 * removed in onPause, so visibility only updates while the fragment is resumed. Tapping the button
 * posts a loading event and asks the view model to complete onboarding. The fragment observes the
 * loading and completion streams; when their events are handled, it shows a loading overlay and
 * then navigates to the start screen.
 */
package com.orange.quatevio.ui.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.orange.quatevio.R
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.Event
import com.orange.quatevio.databinding.FragmentOnBoardingBinding
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.OnBoardingPagerAdapter
import quatevio.OnBoardingScreen
import quatevio.OnBoardingViewModel
import quatevio.observe
import quatevio.viewBinding

class OnBoardingFragment(navigator: Navigator, sharedPreferencesManager: LocalVaultWrapper2) : InjectingBaseFragment() {

    private val viewModel by viewModels<OnBoardingViewModel> { viewModelFactory }
    internal val binding by viewBinding(FragmentOnBoardingBinding::bind)
    /**
     * The list order sets the page order. The next button appears on the last entry because the
     * callback compares against screens.size, so adding or removing a screen moves that point with
     * it.
     */
    private val screens = listOf(
        OnBoardingScreen(R.drawable.img_on_boarding_worldmap, R.string.onboarding_screen1_title, R.string.onboarding_screen1_body),
        OnBoardingScreen(R.drawable.img_on_boarding_news, R.string.onboarding_screen2_title, R.string.onboarding_screen2_body),
        OnBoardingScreen(R.drawable.img_on_boarding_matching, R.string.onboarding_screen3_title, R.string.onboarding_screen3_body),
        OnBoardingScreen(R.drawable.img_on_boarding_rgpd, R.string.onboarding_screen4_title, R.string.onboarding_screen4_body)
    )

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // With four screens, positions 0 to 2 hide the button and position 3 shows it.
        override fun onPageSelected(position: Int) {
            binding.run {
                // the next button only shows on the last screen
                if (position < screens.size - 1) {
                    // INVISIBLE rather than GONE keeps the button's layout space, so the
                    // surrounding views do not shift between pages.
                    btnNext.visibility = View.INVISIBLE
                } else {
                    btnNext.visibility = View.VISIBLE
                }
            }
        }
    }

    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is logged in onCreate rather than in a view callback, so it runs once per fragment
        // instance and not again when only the view is recreated.
        AnalyticsTracker.logScreenView(activity, AppScreen.ON_BOARDING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_on_boarding, container, false)
    }

    override fun onResume() {
        super.onResume()
        // This is paired with the unregister in onPause, so the callback never holds onto the
        // pager while the fragment is paused.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.loading) {
            it.handle("") { showLoading() }
        }
        observe(viewModel.onBoardingCompleted) {
            // Once completion is reported, the direction choice follows.
            it.handle("") { findNavController().navigate(R.id.action_onBoardingFragment_to_onBoardingStartFragment) }
        }

        binding.btnNext.setOnClickListener {
            // The loading event is set before completion is requested, so the overlay is triggered
            // before the completion result arrives.
            viewModel.loadingEvent.value = Event(Unit)
            viewModel.completeOnBoarding()
        }
        binding.viewPager.adapter = OnBoardingPagerAdapter(this, screens)
        // The indicator is bound after the adapter is attached, so it follows a pager that already
        // has its pages.
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0
    }

    private fun showLoading() {
        binding.root.showLoading()
    }
}
