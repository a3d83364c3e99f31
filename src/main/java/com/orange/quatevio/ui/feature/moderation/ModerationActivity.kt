/*
 * Hosts a ModerationFragment under an optional toolbar and passes it the intent extras from
 * createIntent as its arguments. When a notification comes with the intent, the first creation
 * lowers the launcher badge and has NotificationViewModel mark that notification read. From then
 * on, back and Up open the news screen instead of the previous screen.
 */
package com.orange.quatevio.ui.feature.moderation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityModerationBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.QuatevioNotification
import quatevio.Navigator
import quatevio.NotificationViewModel
import quatevio.ShortcutBadgeHelper
import me.leolin.shortcutbadger.ShortcutBadgeException

class ModerationActivity : BaseInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityModerationBinding.inflate(layoutInflater) }
    lateinit var navigator: Navigator

    val viewModel by viewModels<NotificationViewModel> { viewModelFactory }

    private var notification: QuatevioNotification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)

        AnalyticsTracker.logScreenView(this, AppScreen.MODERATE)


        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra defaults to showing the toolbar.
        val withToolbar = intent.getBooleanExtra("EXTRA_WITH_TOOLBAR", true)
        binding.toolbar.visibility = if (withToolbar) View.VISIBLE else View.GONE

        notification = intent.getParcelableExtra("NOTIFICATION_EXTRA")
        // The savedInstanceState check limits the badge and read-state updates to the first
        // creation, so recreating the activity, for example on rotation, does not lower the badge
        // again.
        if (savedInstanceState == null) notification?.let {
            // Opened from a notification: decrease the launcher badge by one
            val currentNumber = ShortcutBadgeHelper.count - 1
            ShortcutBadgeHelper.removeCount(this)

            // With a badge of 3, the badge is cleared and then set to 2. With a badge of 1 it is
            // cleared and stays cleared, because 0 fails the check.
            currentNumber.takeIf { it > 0 }?.let { number ->
                try {
                    // A ShortcutBadgeException from applyCount is ignored, which leaves the badge
                    // cleared.
                    ShortcutBadgeHelper.applyCount(this, number)
                } catch (ex: ShortcutBadgeException) {
                }
            }

            viewModel.markNotificationRead(it.notificationId)
        }

        supportFragmentManager.commit {
            // The fragment reads EXTRA_ID and EXTRA_WITH_TOOLBAR from these arguments, so the keys
            // written in createIntent must match the ones it reads.
            replace<ModerationFragment>(R.id.fragment_container_view, args = intent.extras)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            id: Int,
            withToolbar: Boolean,
            notificationProperty: QuatevioNotification?
        ): Intent {
            return Intent(context, ModerationActivity::class.java).apply {
                putExtra("EXTRA_ID", id)
                putExtra("EXTRA_WITH_TOOLBAR", withToolbar)
                putExtra("NOTIFICATION_EXTRA", notificationProperty)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up is routed through onBackPressed so it follows the same notification rule as the
            // back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // With a notification extra, back opens the news screen through the navigator and finishes
        // this activity. Without one, the default back handling runs.
        notification?.let {
            navigator.openNews(this, "news")
            finish()
        } ?: super.onBackPressed()
    }
}
