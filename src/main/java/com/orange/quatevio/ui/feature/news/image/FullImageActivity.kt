/*
 * Shows the medias passed in its intent extras as a full-screen, swipeable ViewPager2 that opens
 * on a chosen page. onCreate reads the media array and start position, reorders the list when it
 * holds exactly four medias, then attaches a FullImageAdapter, registers PageChangeListener and
 * jumps to the start page. On each page selection the listener turns the toolbar title into a page
 * counter. Both the up arrow and back simply finish the activity.
 */
package com.orange.quatevio.ui.feature.news.image

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.FullImageAdapter
import com.orange.quatevio.databinding.ActivityFullImageBinding

class FullImageActivity : BaseInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityFullImageBinding.inflate(layoutInflater) }

    private lateinit var quatevioMedias: MutableList<QuatevioMedia>

    private var position = 0

    private val pageChangeListener = PageChangeListener()

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AnalyticsTracker.logScreenView(this, AppScreen.FULL_SCREEN)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras give an empty list. An array element that is not a QuatevioMedia throws
        // here. The list is mutable only for the reordering below.
        quatevioMedias = (intent?.extras?.getParcelableArray(EXTRA_QUATEVIO_MEDIAS)?.map { it as QuatevioMedia } ?: emptyList()).toMutableList()
        // A missing extra, or a null intent, starts at page 0.
        position = intent?.getIntExtra(EXTRA_POSITION, 0) ?: 0

        // With four medias the third one is shown last, so the position follows it
        if (quatevioMedias.size == 4) {
            // removeAt(2) takes the third media out and add appends it, so [a, b, c, d] becomes
            // [a, b, d, c].
            quatevioMedias.add(quatevioMedias.removeAt(2))

            // Swaps 2 and 3 to match the move above: a start position of 2 (c) becomes 3, where c
            // now sits. Positions 0 and 1 are unchanged.
            position = when (position) {
                2 -> 3
                3 -> 2
                else -> position
            }
        }

        with(binding.viewPager) {
            adapter = FullImageAdapter(this@FullImageActivity, quatevioMedias)
            registerOnPageChangeCallback(pageChangeListener)
            // false jumps straight to the page without a smooth-scroll animation.
            setCurrentItem(position, false)
        }
    }

    /**
     * Declared inner so it can read quatevioMedias and the activity's supportActionBar.
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            supportActionBar?.let {
                it.title =
                    if (quatevioMedias.size == 1) "" else getString(R.string.full_image_title, position + 1, quatevioMedias.size)
            }
        }
    }

    companion object {

        private const val EXTRA_QUATEVIO_MEDIAS = "com.orange.quatevio.ui.feature.news.image.EXTRA_QUATEVIO_MEDIAS"
        private const val EXTRA_POSITION = "com.orange.quatevio.ui.feature.news.image.EXTRA_POSITION"
    }
}
