/*
 * Shows one news item hosted in a NewsDetailFragment; callers build the launch intent with
 * createIntent, which packs the news UUID, a scroll flag, the close behaviour, an optional
 * notification and a share flag. onCreate sets up the content view and a toolbar with an up arrow,
 * and on a first creation from a notification it lowers the launcher badge and marks the
 * notification read. Back and up both go through onBackPressed, which reads the fullscreen flag
 * that setFullscreen keeps in step with the action bar. While fullscreen, back only leaves the
 * player's fullscreen mode; otherwise the extras choose between closing the task, opening the
 * dashboard or returning the news as a result.
 */
package com.orange.quatevio.ui.feature.news.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.databinding.ActivityNewsDetailBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.Navigator
import quatevio.QuatevioNotification
import quatevio.NewsDetailBindingFactory
import quatevio.NotificationViewModel3
import quatevio.ShortcutBadgeHelper
import java.util.UUID
import me.leolin.shortcutbadger.ShortcutBadgeException
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment

internal class NewsDetailActivity: BaseInjectedActivity() {

    /**
     * Built from viewModelFactory; used here only to mark the opening notification as read.
     */
    private val viewModel11 by viewModels<NotificationViewModel3> { viewModelFactory }

    /**
     * Must be assigned before back is pressed with OPEN_DASHBOARD_ON_CLOSE_EXTRA set, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator

    /**
     * Unsynchronised lazy, first read by setContentView in onCreate on the main thread.
     */
    private val binding: ActivityNewsDetailBinding by lazy(LazyThreadSafetyMode.NONE){
        NewsDetailBindingFactory(this).invoke()
    }

    /**
     * Routes the up arrow through the same fullscreen and extras logic as back, and returns true
     * so the up event counts as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    override fun onBackPressed() {
        // If no fragment is found or it is another type, the cast gives null: fullscreen exit then
        // does nothing and the result carries a null news extra.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_news_detail)
        val newsDetailFragment = fragment as? NewsDetailFragment
        if (fullscreen) {
            if(newsDetailFragment != null) {
                newsDetailFragment.binding.news.apply {
                    // Leave the fullscreen mode of the playing media
                    when (contentType) {
                        // Content type 8 toggles the YouTube player, while type 64 clicks the
                        // ExoPlayer fullscreen button; any other type leaves fullscreen untouched.
                        8 -> youtubePlayer?.toggleFullscreen()
                        64 -> {
                            videoBinding.videoPlayer.findViewById<View>(R.id.exo_fullscreen)?.callOnClick()
                        }
                    }
                }
            }
        }
        else {
            // If the activity is started from the share intent, just close the activity and remove it from the stack.
            if (intent.getBooleanExtra(EXTRA_SHARE, false)){
                finishAndRemoveTask()
            }
            else if (intent.getBooleanExtra(OPEN_DASHBOARD_ON_CLOSE_EXTRA, false)){
                navigator.openDashboard(this, "news")
            }
            else {// Return the displayed news to the caller
                val intent = Intent()
                // The key belongs to the news add package, so callers read the result under that
                // name.
                intent.putExtra("com.orange.quatevio.ui.feature.news.add.EXTRA_NEWS", newsDetailFragment?.news)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Exposed as a plain field to Java; writing it directly does not hide or show the action bar,
     * while setFullscreen updates both.
     */
    @JvmField
    var fullscreen = false
    fun setFullscreen(value: Boolean){
        if (value){
            supportActionBar?.hide()
        }
        else {
            supportActionBar?.show()
        }
        fullscreen = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.NEWS_DETAIL)
        // toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.news_comment_title)
        }

        // If the activity is started from a notification
        val notification = intent.getParcelableExtra<QuatevioNotification>(NOTIFICATION_EXTRA)
        // The null state check keeps the badge update and read-marking to the first creation, so a
        // recreation such as a rotation does not decrement the count twice.
        if(notification != null && savedInstanceState == null) {
            // Decrease notification count
            val count = ShortcutBadgeHelper.count - 1
            // Reset notification count
            ShortcutBadgeHelper.removeCount(this)
            if(count > 0) {
                // A badge failure is ignored, which leaves the badge removed but still lets the
                // notification be marked read.
                try {
                    ShortcutBadgeHelper.applyCount(this, count)
                } catch (e: ShortcutBadgeException) {
                    // Do nothing
                }
            }
            viewModel11.markNotificationRead(notification.notificationId)
        }
    }

    companion object {
        const val EXTRA_NEWS_UUID = "com.orange.quatevio.ui.feature.news.detail.EXTRA_NEWS_UUID"
        const val EXTRA_NEWS_SCROLLDOWN = "com.orange.quatevio.ui.feature.news.detail.EXTRA_NEWS_SCROLLDOWN"
        const val OPEN_DASHBOARD_ON_CLOSE_EXTRA = "com.orange.quatevio.ui.feature.news.detail.OPEN_DASHBOARD_ON_CLOSE_EXTRA"
        const val NOTIFICATION_EXTRA = "com.orange.quatevio.ui.feature.news.detail.NOTIFICATION_EXTRA"
        const val EXTRA_SHARE = "com.orange.quatevio.ui.feature.news.detail.EXTRA_SHARE"

        /**
         * The UUID travels as a string, and FLAG_ACTIVITY_REORDER_TO_FRONT brings an already
         * running instance of this activity forward instead of starting a new one.
         */
        fun createIntent(context: Context, uuid: UUID, scrollDown: Boolean, openDashboardOnClose: Boolean = false, notification: QuatevioNotification? = null, share: Boolean = false): Intent {
            val intent = Intent(context, NewsDetailActivity::class.java)
            intent.putExtra(EXTRA_NEWS_UUID, uuid.toString())
            intent.putExtra(EXTRA_NEWS_SCROLLDOWN, scrollDown)
            intent.putExtra(OPEN_DASHBOARD_ON_CLOSE_EXTRA, openDashboardOnClose)
            intent.putExtra(NOTIFICATION_EXTRA, notification)
            intent.putExtra(EXTRA_SHARE, share)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }
    }
}
