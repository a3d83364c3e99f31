/*
 * Shows a tutorial copy of the news screen, with the toolbar, avatar and bottom-bar highlight set
 * up as in the matching tutorial. onCreate then fills a sample news item with an avatar, a
 * relative-date line and an upvote summary. The tutorial sequence starts only after that content
 * is in place, and the screen view is logged last.
 */
package com.orange.quatevio.ui.feature.tutorial

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.orange.quatevio.R
import java.util.Date
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.DashboardBaseActivity
import com.orange.quatevio.databinding.ActivityTutorialNewsBinding
import quatevio.ImageOptions
import quatevio.NewsLayoutListener
import quatevio.TutorialNewsSteps
import quatevio.add
import quatevio.formatRelativeDate
import quatevio.loadUrl
import quatevio.loadIconUrl
import quatevio.tutorialSequence
import quatevio.observe

class TutorialNewsActivity : DashboardBaseActivity() {
    /**
     * Unlike the matching tutorial, this screen keeps favorites visible.
     */
    override val isFavoritesVisible = true

    /**
     * Inflated lazily, on first access from setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityTutorialNewsBinding.inflate(layoutInflater) }

    private val sequence by lazy {
        tutorialSequence(TutorialNewsSteps(this)).apply {
            attach(this@TutorialNewsActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Configuration de la toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.loadIconUrl(R.drawable.ll_default_image_placeholder_round, this, false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.userLiveData.observe(this) { user ->
            supportActionBar?.loadIconUrl(user.data?.picture?.contentUrl, this, false)
        }

        binding.bottomNav.selectedItemId = R.id.newsFragment
        val selectedItem = binding.bottomNav.findViewById<View>(R.id.newsFragment)!!
        // If the news tab is already laid out, its left and width size the bar now; otherwise a
        // layout listener does it later.
        if (ViewCompat.isLaidOut(selectedItem) && !selectedItem.isLayoutRequested) {
            (binding.highlightBottomBar.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(selectedItem.left, 0, 0, 0)
            binding.highlightBottomBar.layoutParams.width = selectedItem.width
            binding.highlightBottomBar.requestLayout()
        } else {
            selectedItem.addOnLayoutChangeListener(NewsLayoutListener(this))
        }

        binding.news.apply {
            imgAuthor.loadUrl(R.drawable.img_tutorial_author_avatar, ImageOptions.AVATAR)
            // Derives the item's timestamp from the current time with add, then shows it relative
            // to now.
            val date = Date().add(12, 56)
            val street = listOf(
                formatRelativeDate(date, this@TutorialNewsActivity),
                "-",
                getString(R.string.news_list_item_modify)
            )
            // Joins the parts with spaces into the relative date, a dash and the modified label.
            txtInformation.text = street.joinToString(separator = " ")
            // Takes the integer in the string resource minus one, so "5" gives 4; that value both
            // picks the plural form and fills the count beside the first name.
            val upvote = getString(R.string.tutorial_news_like_count).toInt().dec()
            txtUpVoteInfo.text = this@TutorialNewsActivity.resources.getQuantityString(
                R.plurals.news_feed_upvote_details,
                upvote,
                getString(R.string.tuto_matching3_firstname),
                upvote
            )
        }

        // Started after the news item is filled, so the tutorial steps point at populated views.
        sequence.start()

        AnalyticsTracker.logScreenView(this, AppScreen.TUTORIAL_NEWS)
    }
}
