package quatevio

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.moderation.ModerationActivity
import com.orange.quatevio.widget.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Settings, help, about, feedback, moderation, invite, shared links and maintenance, from the app's start
 * through its screens and injector against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class MiscScreensTest : StubServerJobs() {
    private val ui = "com.orange.quatevio.ui.feature"

    /** The host's network: Robolectric registers the app's network callback but never reports the active network. */
    @Before
    fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Alice, signed in, opens a screen from another screen the way the app's Navigator opens it. */
    private fun screen(name: String, open: Navigator.(Activity) -> Unit): Activity {
        signIn("alice@company.example")
        // The dashboard's drawer calls these once the dashboard starts under Robolectric
        Navigator().open(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        return start("$ui.$name", next())
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("never happened")
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row of a list that shows the string [text]. */
    private fun tapRow(activity: Activity, text: Int) {
        var row = find(activity.window.decorView, context.getString(text)) ?: throw AssertionError("no ${context.getString(text)}")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun aNotificationSwitchIsFoundOnTheServer() {
        val settings = screen("settings.SettingsActivity") { openSettings(it) } as FragmentActivity
        val fragment = settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        idleUntil { fragment.findPreference<SwitchPreference>("notification_channel_news")!!.isChecked }
        fragment.scrollToPreference("notification_channel_news")
        val news = context.getString(R.string.settings_notification_management_news_title)
        idleUntil { find(settings.window.decorView, news) != null }
        tapRow(settings, R.string.settings_notification_management_news_title)
        val alice = server.store.userByEmail("alice@company.example")!!
        idleUntil { (alice["subscribedNotifications"] as List<*>).none { (it as Map<*, *>)["category"] == "news" } }
    }

    @Test
    fun helpOpensTheFaq() {
        val help = screen("settings.help.HelpActivity") { openHelp(it) }
        tapRow(help, R.string.help_faq_header)
        val faq = start("$ui.faq.FaqActivity", next())
        assertTrue(texts(faq.window.decorView).contains(context.getString(R.string.help_question_1)))
    }

    @Test
    fun aboutOpensTheLegalPagesAndTheTrustBadge() {
        val about = screen("about.AboutActivity") { openAbout(it) }
        tapRow(about, R.string.about_home_legal_information)
        // The page shows once loaded: Robolectric's WebView loads nothing
        val page = start("$ui.web.WebViewActivity", next()).findViewById<StateLayout>(R.id.state_layout)!!
        val web = page.viewForState(StateLayout.STATE_CONTENT) as WebView
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://app.example/page/cgu-android?locale="))

        tapRow(about, R.string.about_home_trust_badge)
        val badge = start("com.orange.essentials.otb.OtbActivity", next())
        // Switching it off asks first (ImprovementDialogFragment), then Crashlytics, which has no component here
        assertTrue((find(badge.window.decorView, context.getString(R.string.otb_data_improvement_program_title)) as SwitchCompat).isChecked)
    }

    @Test
    fun feedbackIsStoppedWithoutAReasonAndSentWithOne() {
        val feedback = screen("feedback.FeedbackActivity") { openFeedback(it) }
        idleUntil { feedback.findViewById<AutoCompleteTextView>(R.id.input_reason)?.adapter?.count ?: 0 > 0 }
        val reasons = feedback.findViewById<AutoCompleteTextView>(R.id.input_reason)!!
        feedback.findViewById<TextView>(R.id.input_text)!!.text = "Dark mode please"
        feedback.findViewById<View>(R.id.btn_send)!!.performClick()
        assertEquals(context.getString(R.string.feedback_reason_missing), feedback.findViewById<TextInputLayout>(R.id.layout_reason)!!.error)

        val idea = server.store.catalog["feedbackReasons"]!!.indexOfFirst { it["text"] == "An idea" }
        reasons.onItemClickListener.onItemClick(null, null, idea, idea.toLong())
        feedback.findViewById<View>(R.id.btn_send)!!.performClick()
        idleUntil { feedback.isFinishing }
        assertEquals("Dark mode please", server.store.feedbacks.single()["text"])
    }

    @Test
    fun aModerationVerdictOpens() {
        val alice = signIn("alice@company.example")
        val news = server.store.news.first { it.author != alice }.uuid
        call("alice@company.example", "POST", "news/$news/comments?force=true", """{"text":"What a badword"}""")
        val id = (server.store.history.single { it["to"] == alice }["data"] as Map<*, *>)["contentId"] as Int
        val verdict = start("$ui.moderation.ModerationActivity", ModerationActivity.createIntent(context, id, true, null))
        idleUntil { verdict.findViewById<TextView>(R.id.txt_content)?.text.toString() == "What a badword" }
    }

    @Test
    fun inviteSharesTheAppText() {
        val invite = screen("share.ShareActivity") { openInvite(it) }
        invite.findViewById<View>(R.id.btn_action)!!.performClick()
        val shared = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(context.getString(R.string.share_text_content), shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun shared(intent: Intent) = intent.setClassName(context, "$ui.share.ShareRedirectActivity")

    @Test
    fun aSharedNewsLinkOpensThatNews() {
        val alice = signIn("alice@company.example")
        vault.put("charter_user_accepted", true)
        val news = server.store.news.first { it.author != alice }
        val link = shared(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/news/${news.uuid}")))
        val detail = start("$ui.news.detail.NewsDetailActivity", link)
        idleUntil { texts(detail.window.decorView).contains(news.data["text"]) }
    }

    @Test
    fun aSharedLinkLeadsASignedOutUserToTheLogin() {
        start("$ui.login.LoginActivity", shared(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/news/${server.store.news[0].uuid}"))))
    }

    @Test
    fun maintenanceIsShownWhileTheServerAnswers503() {
        signIn("alice@company.example")
        server.maintenance = true
        // Any screen that hears 503 leads there: here, a moderation verdict opened from a notification
        val unavailable = start("$ui.unavailable.UnavailableActivity", ModerationActivity.createIntent(context, 1, true, null)) as BaseInjectedActivity
        ViewModelProvider(unavailable, unavailable.viewModelFactory)[MainViewModel::class.java].unreadCount.await { it == 503 }
        server.maintenance = false
        unavailable.findViewById<View>(R.id.btn_action)!!.performClick()
        assertEquals("$ui.login.LoginActivity", next().component!!.className)
    }
}
