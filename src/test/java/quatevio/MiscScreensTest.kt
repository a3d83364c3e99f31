/*
 * Runs the app's secondary screens under Robolectric against the stub server that StubServerJobs
 * supplies: settings, help, about, feedback, moderation, invite, shared links and maintenance.
 * Most tests sign a user in, start a screen by class name, act on its views, then poll with until
 * for the screen or the server's store to reach the expected state. Each step that starts a screen
 * is followed by next(), which yields the started Intent, and then open(), which turns it into a
 * live Activity. The private helpers reach a screen through the dashboard's drawer, find a view by
 * its exact text, and tap the list row that holds that view.
 */
package quatevio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Settings, help, about, feedback, moderation, invite, shared links and maintenance, from the app's start
 * through its screens and injector against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class MiscScreensTest : StubServerJobs() {
    /**
     * Package prefix of the feature screens; activities are started and intents compared by fully
     * qualified class names built from it.
     */
    private val ui = "com.orange.quatevio.ui.feature"

    /** Alice, signed in, taps [item] in the dashboard's drawer. */
    private fun drawer(item: Int): Activity {
        signIn("alice@company.example")
        val dashboard = start("$ui.dashboard.DashboardActivity")
        // Runs the menu item's handler as a tap would; the screen that handler starts is then
        // picked up by next().
        dashboard.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)
        return open(next())
    }

    /**
     * Depth-first search in child-index order, returning the first TextView whose whole text
     * equals text, so with duplicates the earliest in tree order wins; null when nothing matches.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row of a list that shows the string [text]. */
    private fun tapRow(activity: Activity, text: Int) {
        // The error names the missing label, so a failure says which string was absent.
        var row = find(activity.window.decorView, context.getString(text)) ?: throw AssertionError("no ${context.getString(text)}")
        // Climbs to the direct child of the RecyclerView, the row that takes the click; text
        // outside any RecyclerView ends in a failed cast once the parent is no longer a View.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun aNotificationSwitchIsFoundOnTheServer() {
        val settings = drawer(R.id.drawer_menu_settings) as FragmentActivity
        // The settings screen must host exactly one fragment, or single() throws.
        val fragment = settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        // The switch turns on only once the user's subscriptions have been read.
        until { fragment.findPreference<SwitchPreference>("notification_channel_news")!!.isChecked }
        // Scrolling binds the row, so its label exists in the view tree before tapRow looks for
        // it.
        fragment.scrollToPreference("notification_channel_news")
        val news = context.getString(R.string.settings_notification_management_news_title)
        until { find(settings.window.decorView, news) != null }
        tapRow(settings, R.string.settings_notification_management_news_title)
        val alice = server.store.userByEmail("alice@company.example")!!
        // Turned off on the server means no entry in the user's subscribedNotifications list has
        // the category news.
        until { (alice["subscribedNotifications"] as List<*>).none { (it as Map<*, *>)["category"] == "news" } }
    }

    @Test
    fun helpOpensTheFaq() {
        val help = drawer(R.id.drawer_menu_help)
        tapRow(help, R.string.help_faq_header)
        val faq = open(next())
        assertTrue(texts(faq.window.decorView).contains(context.getString(R.string.help_question_1)))

        // One answer open at a time, and the list scrolls to the tapped question's whole row
        fun answers() = texts(faq.window.decorView).filter { it.startsWith("Help answer") }
        tapRow(faq, R.string.help_question_1)
        // Only answers whose text starts with "Help answer" count, so exactly one open answer
        // means question 1's.
        until { answers() == listOf(context.getString(R.string.help_answer_1)) }
        val list = faq.findViewById<RecyclerView>(R.id.help_list_rV)!!
        // Jumps to position 9, the tenth question, so its row is bound before the tap.
        list.scrollToPosition(9)
        until { find(list, context.getString(R.string.help_question_10)) != null }
        tapRow(faq, R.string.help_question_10)
        // Question 1's answer has closed, and position 9 being the last completely visible item
        // means the opened row is scrolled fully into view.
        until { answers() == listOf(context.getString(R.string.help_answer_10)) && (list.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() == 9 }
    }

    @Test
    fun aboutOpensTheLegalPagesAndTheAnalyticsOptOut() {
        val about = drawer(R.id.drawer_menu_about)
        tapRow(about, R.string.about_home_legal_information)
        // The page shows once loaded: Robolectric's WebView loads nothing
        val legal = open(next()) as AppCompatActivity
        // The page's title is the label of the row that opened it.
        assertEquals(context.getString(R.string.about_home_legal_information), legal.supportActionBar!!.title)
        val page = legal.findViewById<StateLayout>(R.id.state_layout)!!
        // StateLayout keeps one view per state; the content state's view is the WebView.
        val web = page.viewForState(StateLayout.STATE_CONTENT) as WebView
        // The shadow records the URL asked for; only the path and the presence of a locale
        // parameter are checked.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://app.example/page/cgu-android?locale="))

        // The about screen still exists behind the legal page, so its rows can be tapped again.
        tapRow(about, R.string.about_home_trust_badge)
        val badge = open(next())
        (find(badge.window.decorView, context.getString(R.string.otb_data_improvement_program_title)) as SwitchCompat).performClick()
        until { ShadowDialog.getLatestDialog() != null }
        // The phone turned while the opt-out is asked: the screen is made again, without the question, and is asked again
        screens.last().recreate()
        // The recreated screen has dropped the dialog of the old instance.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        (find(screens.last().get().window.decorView, context.getString(R.string.otb_data_improvement_program_title)) as SwitchCompat).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The vault value defaults to true, so the wait ends only once the opt-out is stored as
        // false.
        until { !vault.get("analytics_status", true) }
    }

    @Test
    fun feedbackIsStoppedWithoutAReasonAndSentWithOne() {
        val feedback = drawer(R.id.drawer_menu_feedback)
        // The reasons arrive from the server; a missing view or adapter counts as zero.
        until { feedback.findViewById<AutoCompleteTextView>(R.id.input_reason)?.adapter?.count ?: 0 > 0 }
        val reasons = feedback.findViewById<AutoCompleteTextView>(R.id.input_reason)!!
        feedback.findViewById<TextView>(R.id.input_text)!!.text = "Dark mode please"
        feedback.findViewById<View>(R.id.btn_send)!!.performClick()
        // Sending with no reason only sets the error on the reason field.
        assertEquals(context.getString(R.string.feedback_reason_missing), feedback.findViewById<TextInputLayout>(R.id.layout_reason)!!.error)

        // The dropdown is taken to list reasons in the catalog's order.
        val idea = server.store.catalog["feedbackReasons"]!!.indexOfFirst { it["text"] == "An idea" }
        // Calls the dropdown's listener directly, with the position standing also as the id.
        reasons.onItemClickListener.onItemClick(null, null, idea, idea.toLong())
        feedback.findViewById<View>(R.id.btn_send)!!.performClick()
        // The screen finishes only after the send succeeds.
        until { feedback.isFinishing }
        // single() also proves exactly one feedback was stored.
        assertEquals("Dark mode please", server.store.feedbacks.single()["text"])
    }

    @Test
    fun aModerationVerdictOpensFromItsNotification() {
        val alice = signIn("alice@company.example")
        val news = server.store.news.first { it.author != alice }.uuid
        // force=true stores a comment that the stub's moderation would otherwise turn down; its
        // verdict becomes the single notification waited for below.
        call("alice@company.example", "POST", "news/$news/comments?force=true", """{"text":"What a badword"}""")
        val screen = notificationCentre(start("$ui.dashboard.DashboardActivity"))
        // The list is out of the screen while the first page loads
        until { screen.findViewById<RecyclerView>(R.id.recycler_notifications)?.childCount == 1 }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_notifications)!!
        list.getChildAt(0).performClick()
        val verdict = open(next())
        until { verdict.findViewById<TextView>(R.id.txt_content)?.text.toString() == "What a badword" }
        // isShown also requires every ancestor to be visible.
        assertTrue(verdict.findViewById<TextView>(R.id.txt_content)!!.isShown)
    }

    @Test
    fun inviteSharesTheAppText() {
        val invite = drawer(R.id.drawer_menu_invite)
        invite.findViewById<View>(R.id.btn_action)!!.performClick()
        // The share button wraps the send intent in a chooser, which holds it under EXTRA_INTENT.
        val shared = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(context.getString(R.string.share_text_content), shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * An explicit component routes the intent to the share redirect screen, as a link or share
     * from another app would.
     */
    private fun shared(intent: Intent) = intent.setClassName(context, "$ui.share.ShareRedirectActivity")

    @Test
    fun aSharedNewsLinkOpensThatNews() {
        val alice = signIn("alice@company.example")
        // The charter is marked accepted before the redirect runs.
        vault.put("charter_user_accepted", true)
        val news = server.store.news.first { it.author != alice }
        val link = shared(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/news/${news.uuid}")))
        // The class name given to start names the screen the link must end on.
        val detail = start("$ui.news.detail.NewsDetailActivity", link)
        until { texts(detail.window.decorView).contains(news.data["text"]) }
    }

    @Test
    fun aCutNewsLinkOpensTheDashboard() {
        signIn("alice@company.example")
        vault.put("charter_user_accepted", true)
        val news = server.store.news.first().uuid.toString()
        // take(20) keeps 20 of the 36 characters of the uuid, so the link names no news and the
        // dashboard is expected instead.
        start("$ui.dashboard.DashboardActivity", shared(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/news/${news.take(20)}"))))
    }

    @Test
    fun aSharedLinkLeadsASignedOutUserToTheLogin() {
        // No one is signed in here, so the same link must end on the login screen.
        start("$ui.login.LoginActivity", shared(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/news/${server.store.news[0].uuid}"))))
    }

    @Test
    fun sharedTextOpensTheEditorWithIt() {
        signIn("alice@company.example")
        vault.put("charter_user_accepted", true)
        val text = shared(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Worth a read"))
        val editor = start("$ui.news.add.NewsAddEditActivity", text)
        until { texts(editor.window.decorView).contains("Worth a read") }
    }

    @Test
    fun maintenanceIsShownWhileTheServerAnswers503() {
        signIn("alice@company.example")
        // In maintenance the stub server answers 503.
        server.maintenance = true
        val unavailable = start("$ui.unavailable.UnavailableActivity") as BaseInjectedActivity
        // Waits until unreadCount holds 503, the status the stub answers while in maintenance.
        ViewModelProvider(unavailable, unavailable.viewModelFactory)[MainViewModel::class.java].unreadCount.await { it == 503 }
        server.maintenance = false
        unavailable.findViewById<View>(R.id.btn_action)!!.performClick()
        // With the server back, the action button leads to the login screen.
        assertEquals("$ui.login.LoginActivity", next().component!!.className)
    }
}
