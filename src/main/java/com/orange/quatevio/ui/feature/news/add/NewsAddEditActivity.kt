/*
 * Hosts the create/edit news flow in a navigation graph whose start screen receives the News to
 * edit from the launching intent, or null for a new post. onBackPressed and onSupportNavigateUp
 * decide per destination whether to leave fullscreen video, ask before discarding changes, finish,
 * or move between the poll and category screens; that movement is driven by the edit view model's
 * expanded state. News view model events drive an upload progress dialog, and a destination
 * listener sets the toolbar title and logs the add or edit screen.
 */
package com.orange.quatevio.ui.feature.news.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.AbortDialog
import com.orange.quatevio.ui.feature.UploadPicturesDialogFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.ActivityNewsAddEditBinding
import quatevio.NewsAddEditContentFragmentArgs
import quatevio.NewsPollNavigationLambda
import quatevio.NewsViewModel
import quatevio.ResourceStatus
import quatevio.WritingViewModel2
import quatevio.findNavController
import quatevio.hideKeyboard
import quatevio.observe
import quatevio.observeEvent

/**
 * Activity that hosts a "New/Edit News" Navigation Tree.
 */
class NewsAddEditActivity : BaseInjectedActivity() {

    companion object {

        /**
         * Constant for [Intent] extra data: [PostNews].
         */
        const val EXTRA_POST_NEWS =
            "com.orange.quatevio.ui.feature.news.add.EXTRA_POST_NEWS"

        /**
         * Constant for [Intent] extra data: [Boolean].
         */
        const val EXTRA_SHARE =
            "com.orange.quatevio.ui.feature.news.add.EXTRA_SHARE"

        /**
         * Creates an [Intent] for this Activity.
         * @param [context] a context
         * @param [news] a [News] for the editing mode
         * @param [postNews] a [PostNews]
         * @param [share] a [Boolean] which indicates if the user comes from the share view
         * @return an [Intent]
         */
        fun newIntent(
            context: Context,
            news: News? = null,
            postNews: PostNews? = null,
            share: Boolean = false
        ): Intent {
            // The news goes under the literal key "EXTRA_NEWS", the same key that onCreate reads
            // back.
            return Intent(context, NewsAddEditActivity::class.java).apply {
                putExtra("EXTRA_NEWS", news)
                putExtra(EXTRA_POST_NEWS, postNews)
                putExtra(EXTRA_SHARE, share)
            }
        }
    }

    private val newsViewModel: NewsViewModel by viewModels()

    /**
     * Its isExpanded value drives navigation to and from the category screen.
     */
    val editViewModel: WritingViewModel2 by viewModels()

    private val binding: ActivityNewsAddEditBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNewsAddEditBinding.inflate(layoutInflater)
    }

    lateinit var navController: NavController

    /**
     * The destination listener sets this to true when the destination's arguments carry a News.
     */
    var isEditing = false

    private var uploadPicturesDialog: UploadPicturesDialogFragment? = null

    var isSharing: Boolean = false

    /**
     * onBackPressed reads this on the content screen; nothing in this class sets it.
     */
    var hasUnsavedChanges: Boolean = false

    var isVideoFullscreen: Boolean = false

    /**
     * Set when the edit view model collapses, so the next back press on the poll screen pops
     * normally instead of reopening the category screen.
     */
    var isPollDiscardConfirmed = false

    override fun onSupportNavigateUp(): Boolean {
        // Up is swallowed on the content and poll screens. This is also called from the isExpanded
        // observer; from the category screen, or any other screen, it navigates up.
        return when (navController.currentDestination?.id) {
            R.id.newsAddEditContentFragment, R.id.newsAddEditContentPollFragment -> false
            else -> navController.navigateUp(null)
        }
    }

    private fun finishEditing() {
        hideKeyboard()
        // Reads the current intent, which onNewIntent replaces, so a later share launch is
        // honoured.
        val isSharing = intent.getBooleanExtra(EXTRA_SHARE, false)
        if (isSharing) {
            // When launched from the share view, the whole task is closed, not just this activity.
            finishAndRemoveTask()
        } else {
            finish()
        }
    }

    @Suppress("NestedBlockDepth")
    override fun onBackPressed() {
        when (navController.currentDestination?.id) {
            R.id.newsAddEditContentFragment -> {
                // The nav host's last child fragment is the one on screen; the cast yields null
                // for any other type, and then the fullscreen and focus steps are skipped.
                val lastFragment = supportFragmentManager
                    .findFragmentById(R.id.news_add_edit_nav_host_fragment)?.childFragmentManager
                    ?.fragments?.lastOrNull()
                val newsAddEditContentFragment = lastFragment as? NewsAddEditContentFragment
                // Back first leaves fullscreen video, either through the YouTube player or by
                // clicking the player's own fullscreen button, without closing anything.
                if (isVideoFullscreen) {
                    newsAddEditContentFragment?.let {
                        if (it.isYoutubeFullscreen) {
                            it.youTubePlayer?.toggleFullscreen()
                        }
                        if (it.isVideoFullscreen) {
                            it.binding.videoPlayer.findViewById<View>(R.id.exo_fullscreen)
                                ?.callOnClick()
                        }
                    }
                } else if (hasUnsavedChanges) {
                    newsAddEditContentFragment?.view?.clearFocus()
                    val message = resources.getString(R.string.profile_abort_alert_message)
                    // Finishing is left to the dialog's onAbort handler.
                    AbortDialog(message).apply {
                        onAbort = { finishEditing() }
                    }.show(supportFragmentManager, AbortDialog::class.simpleName)
                } else {
                    finishEditing()
                }
            }
            R.id.newsAddEditContentPollFragment -> {
                if (!isPollDiscardConfirmed) {
                    // The first back press on the poll screen expands the edit view model, and the
                    // isExpanded observer turns that into navigation to the category screen.
                    editViewModel.setExpanded(true)
                } else {
                    // The flag is consumed, so only one back press skips the expansion.
                    isPollDiscardConfirmed = false
                    super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        observeEvent(newsViewModel.errorEvent) {
            // Posted when the pictures start uploading and again for each one that fails: one
            // dialog shows them all.
            if (uploadPicturesDialog?.isAdded == true) return@observeEvent
            // Cancelling the upload dialog closes the whole editor.
            uploadPicturesDialog = UploadPicturesDialogFragment().apply {
                onCancelled = { finish() }
            }
            uploadPicturesDialog?.show(supportFragmentManager, UploadPicturesDialogFragment::class.simpleName)
        }

        observe(newsViewModel.pagingState) {
            // Until the pictures start uploading the dialog is null, and the counts are all zero.
            uploadPicturesDialog?.updateProgress(this, it.first, it.second)
        }

        observe(newsViewModel.news) {
            // A failed publish closes the upload dialog, so the editor's error page can be retried.
            if (it?.status == ResourceStatus.ERROR) uploadPicturesDialog?.dismiss()
        }

        observe(editViewModel.isExpanded) { isExpanded ->
            if (isExpanded) {
                navController.navigate(R.id.newsAddEditCategoryFragment)
            } else {
                hideKeyboard()
                // Collapsing marks the poll discard as confirmed before trying Up, so a later back
                // press on the poll screen leaves it.
                isPollDiscardConfirmed = true
                onSupportNavigateUp()
            }
        }
        observe(editViewModel.isExpanded, NewsPollNavigationLambda(this))

        navController = findNavController(R.id.news_add_edit_nav_host_fragment)
        // Registered before setGraph, so it also runs for the start destination.
        navController.addOnDestinationChangedListener { _, destination, bundle ->
            binding.fragmentContainerWriting.visibility =
                if (destination.id != R.id.newsAddEditCategoryFragment) View.VISIBLE else View.GONE
            if (destination.id != R.id.newsAddEditCategoryFragment) {
                supportActionBar?.let { actionBar ->
                    val title: Int
                    // A News under "EXTRA_NEWS" in the destination's arguments picks the edit
                    // title and the NEWS_EDIT screen name.
                    val news = bundle?.getParcelable<News>("EXTRA_NEWS")
                    if (news != null) {
                        title = R.string.news_modify_title
                        isEditing = true
                    } else {
                        title = R.string.news_create_title
                        isEditing = false
                    }
                    actionBar.setTitle(title)
                }

                if (isEditing) {
                    AnalyticsTracker.logScreenView(this, AppScreen.NEWS_EDIT)
                } else {
                    AnalyticsTracker.logScreenView(this, AppScreen.NEWS_ADD)
                }
            }
        }
        val appBarConfiguration =
                AppBarConfiguration(emptySet())
        setupActionBarWithNavController(navController, appBarConfiguration)

        val arguments = NewsAddEditContentFragmentArgs(
                intent.getParcelableExtra<News>("EXTRA_NEWS")
        ).toBundle()
        // Setting the graph last means the observers and the destination listener are already in
        // place when the start screen opens.
        navController.setGraph(R.navigation.news_add_edit_navigation, arguments)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the intent lets finishEditing see the new EXTRA_SHARE value.
        setIntent(intent)
        // Only the content screen reacts to a new share; on other screens the new intent is just
        // stored.
        when (navController.currentDestination?.id) {
            R.id.newsAddEditContentFragment -> {
                (supportFragmentManager
                    .findFragmentById(R.id.news_add_edit_nav_host_fragment)?.childFragmentManager
                    ?.fragments?.lastOrNull() as? NewsAddEditContentFragment)
                    ?.updateViewWhenShared(true)
            }
        }
    }
}
