/*
 * Shows a chat conversation screen whose toolbar is filled from intent extras and whose
 * interlocutor is read from a companion field. ChatActivity.IntentBuilder writes those extras and,
 * as a side effect of being constructed, stores the People in that field, so the toolbar click can
 * only open the user detail after a builder has run in the same process. On first creation with a
 * notification extra, the launcher badge is lowered by one and the notification is marked read
 * through the view model. Later intents replace the activity's intent, and onBackPressed reads
 * that intent to decide whether to open onboarding.
 */
package com.orange.quatevio.ui.feature.chat.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.orange.quatevio.R
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.People
import com.orange.quatevio.domain.User
import javax.inject.Inject
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.ChatBinding
import quatevio.QuatevioNotification
import quatevio.Navigator
import quatevio.NotificationViewModel
import quatevio.ShortcutBadgeHelper
import quatevio.loadIconUrl
import me.leolin.shortcutbadger.ShortcutBadgeException

class ChatActivity : BaseInjectedActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking,
     * and every shown read happens in activity callbacks.
     */
    val binding: ChatBinding by lazy(LazyThreadSafetyMode.NONE) { ChatBinding.inflate(layoutInflater) }

    @Inject
    lateinit var navigator: Navigator

    private val viewModel: NotificationViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AnalyticsTracker.logScreenView(this, AppScreen.CHAT_CONVERSATION)

        setSupportActionBar(binding.toolbarContainer)

        val interlocutorTitle = intent.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_TITLE")
        // The activity title gets the formatted accessibility string, while the action bar below
        // shows only the bare name from the same extra.
        title = getString(R.string.a11y_chat_conversation_title, interlocutorTitle)
        supportActionBar?.run {
            loadIconUrl(
                intent.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_PICTURE"),
                this@ChatActivity,
                true
            )
            title = interlocutorTitle
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Uses the companion interlocutor rather than the extras, so if no builder has set it the
        // click does nothing; a null first name is sent as an empty string.
        binding.toolbarContainer.setOnClickListener {
            interlocutor?.run {
                navigator.openUserDetail(
                    this@ChatActivity,
                    uuid,
                    firstname.orEmpty(),
                    false,
                    "chat_list"
                )
            }
        }

        // Skipped on recreation such as rotation, so the badge is not lowered twice and the
        // notification is not marked read again for the same launch.
        if (savedInstanceState == null) intent.getParcelableExtra<QuatevioNotification>("com.orange.quatevio.ui.feature.chat.EXTRA_NOTIFICATION")?.let { notification ->
            val unreadNotificationCountWithoutChat =
                ShortcutBadgeHelper.count - 1 // minus 1 for the current chat one

            // The badge is cleared first and only re-applied when something remains: a count of 3
            // is set back to 2, while a count of 1 leaves the badge cleared.
            ShortcutBadgeHelper.removeCount(this)

            if (unreadNotificationCountWithoutChat > 0) {
                try {
                    ShortcutBadgeHelper.applyCount(this, unreadNotificationCountWithoutChat)
                } catch (e: ShortcutBadgeException) {
                    // Badge update failures are ignored
                }
            }

            viewModel.markNotificationRead(notification.notificationId)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Later getIntent reads, such as the extra checked in onBackPressed, see the newest
        // launch; the title and badge work done in onCreate are not redone here.
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button goes through onBackPressed so it gets the same onboarding check, and the
        // super result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Onboarding opens with the "chat" origin only when the intent carries this extra as true,
        // and finish is called in either case.
        if (intent.getBooleanExtra("com.orange.quatevio.ui.feature.chat.EXTRA_OPEN_DASHBOARD_ON_CLOSE", false)) navigator.openOnBoarding(
            this,
            "chat"
        )
        finish()
    }

    /**
     * Builds the launch intent. Constructing a builder also overwrites the companion interlocutor,
     * even if the intent is never started. Optional extras are added through the chained with
     * methods before build.
     */
    class IntentBuilder(
        context: Context,
        interlocutor: People,
        openChatContext: String?
    ) {

        val intent: Intent = Intent(context, ChatActivity::class.java)

        init {
            ChatActivity.interlocutor = interlocutor

            intent.run {
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_TITLE", interlocutor.firstname)
                // A null picture URL or name is still stored, as an extra with a null value.
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_PICTURE", interlocutor.picture?.contentUrl)
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_CHAT_ID", interlocutor.hash)
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_OPEN_CHAT_CONTEXT", openChatContext)
            }
        }

        fun withTalkHash(talkHash: String?): IntentBuilder {
            intent.putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_TALK_HASH", talkHash)
            return this
        }

        fun withBlocked(blocked: Boolean): IntentBuilder {
            intent.putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_BLOCKED", blocked)
            return this
        }

        fun withUser(user: User): IntentBuilder {
            intent.run {
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_USER_CHAT_ID", user.chatId)
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_USER_CHAT_TOKEN", user.chatToken)
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_USER_FIRST_NAME", user.firstName)
            }
            return this
        }

        fun withShareable(news: News): IntentBuilder {
            intent.run {
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_SHAREABLE", news)
                // The simple class name is stored beside the object as a type tag for the
                // shareable extra.
                putExtra("com.orange.quatevio.ui.feature.chat.EXTRA_SHAREABLE_TYPE", News::class.simpleName)
            }
            return this
        }

        fun build(): Intent {
            // REORDER_TO_FRONT brings an existing ChatActivity forward instead of stacking another
            // one; calling build again adds the flag to the same Intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            return intent
        }

    }

    companion object {
        /**
         * Shared by every ChatActivity instance and holds the People passed to the most recently
         * constructed builder.
         */
        var interlocutor: People? = null
    }
}
