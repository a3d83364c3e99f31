/*
 * Hosts the profile screen, which is launched through createIntent; that method packs the extras
 * read later by this activity and by ProfileFragment. On a fresh start from a notification, it
 * decrements the launcher badge and marks that notification read through the view model. The
 * savedInstanceState check stops this from repeating when the activity is recreated. Closing
 * through back or the toolbar close icon can also open the news destination when the intent asked
 * for it.
 */
package com.orange.quatevio.ui.feature.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.orange.quatevio.R
import javax.inject.Inject
import com.orange.quatevio.databinding.ActivityProfileBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.QuatevioNotification
import quatevio.Navigator
import quatevio.NotificationViewModel
import quatevio.ShortcutBadgeHelper
import me.leolin.shortcutbadger.ShortcutBadgeException

class ProfileActivity : BaseInjectedActivity() {

    companion object IntentFactory {
        /**
         * EXTRAS
         */

        private const val OPEN_DASHBOARD_ON_CLOSE_EXTRA =
            "com.orange.quatevio.ui.feature.profile.OPEN_DASHBOARD_ON_CLOSE_EXTRA"
        private const val NOTIFICATION_EXTRA =
            "com.orange.quatevio.ui.feature.profile.NOTIFICATION_EXTRA"
        /**
         * This key is public because ProfileFragment reads it to choose the initially selected
         * tab.
         */
        const val TAB_TO_OPEN_EXTRA = "com.orange.quatevio.ui.feature.profile.TAB_TO_OPEN_EXTRA"
        const val FOLLOW_ON_SUBSCRIPTION =
            "com.orange.quatevio.ui.feature.profile.FOLLOW_ON_SUBSCRIPTION"
        const val FOLLOW_ON_HARD_SKILL = "com.orange.quatevio.ui.feature.profile.FOLLOW_ON_HARD_SKILL"

        fun createIntent(
            context: Context,
            openDashboardOnClose: Boolean,
            notification: QuatevioNotification? = null,
            tab: Int = 0,
            followOnHardSkill: Boolean = false,
            followOnSubscription: Boolean = false
        ): Intent {
            return Intent(context, ProfileActivity::class.java).apply {
                putExtra(OPEN_DASHBOARD_ON_CLOSE_EXTRA, openDashboardOnClose)
                // The notification may be null. In that case getParcelableExtra returns null in
                // onCreate, and the badge and mark-read branch is skipped.
                putExtra(NOTIFICATION_EXTRA, notification)
                putExtra(TAB_TO_OPEN_EXTRA, tab)
                putExtra(FOLLOW_ON_SUBSCRIPTION, followOnSubscription)
                // The hard-skill flag is written only when true, while the subscription flag is
                // always written. A reader using getBooleanExtra with a false default sees the
                // same value either way.
                if (followOnHardSkill) {
                    putExtra(FOLLOW_ON_HARD_SKILL, followOnHardSkill)
                }
                // REORDER_TO_FRONT brings an existing instance in the task to the front instead of
                // creating a new one. The extras are read from getIntent, which keeps the intent
                // the activity first started with unless it is replaced.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
        }
    }

    @Inject
    lateinit var navigator: Navigator
    /**
     * NONE is enough because the binding is first touched in onCreate on the main thread.
     */
    private val binding: ActivityProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProfileBinding.inflate(layoutInflater)
    }
    private val viewModel: NotificationViewModel by viewModels { viewModelFactory }

    override fun onBackPressed() {
        super.onBackPressed()
        // The news navigation runs after the default back handling. The toolbar close icon also
        // reaches this path through onOptionsItemSelected.
        if (intent.getBooleanExtra(OPEN_DASHBOARD_ON_CLOSE_EXTRA, false)) {
            navigator.navigate(this, "news")
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.PROFILE)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        // Because of the savedInstanceState check, a rotation or other recreation does not
        // decrement the badge or mark the notification again.
        if (savedInstanceState == null) intent.getParcelableExtra<QuatevioNotification>(NOTIFICATION_EXTRA)?.let {
            // For example, a count of 3 gives a bubble of 2, so the badge is cleared and then set
            // to 2. A count of 1 or 0 gives 0 or -1, so the badge stays cleared.
            val bubble = ShortcutBadgeHelper.count - 1
            // The badge is cleared first so that it ends up empty whenever bubble is not positive.
            ShortcutBadgeHelper.removeCount(this)
            if (bubble > 0) {
                try {
                    ShortcutBadgeHelper.applyCount(this, bubble)
                } catch (e: ShortcutBadgeException) {
                    // badge update failures are ignored
                }
            }
            // The notification is marked read whether or not the badge update succeeded.
            viewModel.markNotificationRead(it.notificationId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up button drawn as a close icon. It is treated like back, and the
        // superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
