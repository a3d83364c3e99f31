/*
 * Runs the profile's jobs from the app's start against the stub server: editing one's profile,
 * reloading after a failed request, deleting the photo, opening styles and listing posts. edit
 * taps a card and runs the given steps on the editor that opens. It waits until that editor
 * finishes, then hands the editor's result back to the profile, as the system would. The Activity
 * extensions row, label, search, add and confirm act on whichever screen is open. They poll with
 * until, because the clicks' work runs later on the main looper. Each check reads either the
 * screen's texts or the stub server's store.
 */
package quatevio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orange.quatevio.R
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** The profile's jobs from the app's start against the stub server: editing one's profile, the badges' progress and rewards, one's posts. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : StubServerJobs() {
    /**
     * Built on the stub server's retrofit and database. logIn uses it for the code sign-in.
     */
    private val users = UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(), UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)

    /** Signs in by the one-time code, as the login screens do. */
    private fun logIn(email: String): User = runBlocking {
        // Creates the user by email and keeps the uuid, which the next steps use to look up the
        // code.
        val uuid = (users.createUser(email) as SuccessResult).data.uuid
        PasswordRepository(PasswordRemoteDataSource(PasswordApiFactory { retrofit }.get())).sendPassword(uuid, EmailField.name)
        // The stub server stores the sent code under the user's uuid string, so the test reads it
        // there in place of an email.
        val token = (users.requestToken(email, server.store.codes[uuid.toString()]!!) as SuccessResult).data.token
        // Saving the token under this key is what the login screens leave behind for later
        // requests.
        vault.put("user_token_jwt", token)
        (users.getCurrentUser() as SuccessResult).data
    }

    /** Taps [view] on the profile, works the editor it opens with [steps], and hands the editor's answer back to the profile. */
    private fun edit(profile: Activity, view: Int, steps: Activity.() -> Unit) {
        until { profile.findViewById<View>(view)?.isShown == true }
        profile.findViewById<View>(view)!!.performClick()
        // The intent the profile started for its editor, reused below as the request its result
        // answers.
        val request = next()
        open(request).steps()
        // The editor, or the one made again if the phone turned
        val editor = screens.last().get()
        // The editor sets its result before finishing, so the result is final once isFinishing is
        // true.
        until { editor.isFinishing }
        shadowOf(profile).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    }

    /**
     * A list editor shows recyclerView and its search screen shows recycler_search, so row works
     * on both. It is null while the row is not bound.
     */
    private fun Activity.row(i: Int) = (findViewById<RecyclerView>(R.id.recyclerView) ?: findViewById(R.id.recycler_search)!!)
        .findViewHolderForAdapterPosition(i)?.itemView
    private fun Activity.label(i: Int) = row(i)?.findViewById<TextView>(R.id.label)?.text?.toString()
    private fun Activity.search(text: String) {
        until { findViewById<TextView>(R.id.search_input) != null }
        findViewById<TextView>(R.id.search_input)!!.text = text
        // Moves the main looper 400 ms ahead, so work the search input posts with a delay in that
        // window runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** On a list editor: opens the add screen from the empty slot at [slot] (its + icon, or its row [byRow]), searches [text] and picks the first answer. */
    private fun Activity.add(slot: Int, text: String, byRow: Boolean = false) {
        until { row(slot) != null }
        (if (byRow) row(slot)!! else row(slot)!!.findViewById<View>(R.id.action)!!).performClick()
        search(text)
        // The first answer must start with the searched text, so a stale list from an earlier
        // search is not picked.
        until { label(0)?.startsWith(text) == true }
        row(0)!!.performClick()
        // Waits for the pick to fill the slot and for the list editor's own list to show again.
        until { label(slot) != null && findViewById<View>(R.id.recyclerView) != null }
    }

    private fun Activity.confirm() {
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the button's click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aUserEditsTheirProfile() {
        val profile = ownProfile("chloe@company.example")
        edit(profile, R.id.card_view_bio) {
            findViewById<TextView>(R.id.input_edit_bio)!!.text = "Tester, climber."
            // She goes back, and turns her phone while asked whether to leave: the editor is made again, without the question
            onBackPressed()
            until { ShadowDialog.getLatestDialog()?.isShowing == true }
            screens.last().recreate()
            // The steps' receiver is the destroyed editor, so the menu is clicked on the recreated
            // one.
            shadowOf(screens.last().get()).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.card_view_hobby) {
            add(1, "Chess")
            // A blank hobby is not offered; a new one is suggested, then found and picked
            row(2)!!.findViewById<View>(R.id.action)!!.performClick()
            // A blank search: the suggest button must open no dialog. assertNotEquals passes both
            // when no dialog exists and when it is hidden.
            search(" ")
            findViewById<View>(R.id.suggest_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNotEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
            search("Pottery")
            findViewById<View>(R.id.suggest_button)!!.performClick()
            // The first confirm answers the suggestion question, the second the notice that it was
            // sent.
            confirm()
            confirm()
            // Once suggested, Pottery is found by search like any catalog entry.
            add(2, "Pottery")
            shadowOf(this).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.card_view_hard_skill) {
            // byRow taps the empty slot's whole row and not its + icon.
            add(1, "Kotlin", byRow = true)
            shadowOf(this).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.card_view_hard_skill) {
            // She turns her phone while asked about a suggestion: the editor is made again, on its list and without the question
            row(2)!!.performClick()
            search("Rust")
            findViewById<View>(R.id.suggest_button)!!.performClick()
            until { ShadowDialog.getLatestDialog()?.isShowing == true }
            screens.last().recreate()
            shadowOf(screens.last().get()).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.card_view_hard_skill) {
            // And while told her suggestion is sent: the editor is made again, on its list and without the notice
            row(2)!!.performClick()
            search("Rust")
            findViewById<View>(R.id.suggest_button)!!.performClick()
            confirm()
            until { ShadowDialog.getLatestDialog()?.isShowing == true }
            screens.last().recreate()
            shadowOf(screens.last().get()).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.card_view_spoken_language) {
            add(2, "Spanish")
            shadowOf(this).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.card_view_school) {
            add(1, "City Engineering School")
            shadowOf(this).clickMenuItem(R.id.action_validate)
        }
        edit(profile, R.id.txt_business_sector) {
            // The sector editor suggests from its menu. It is then left with back, and a listed
            // sector at position 2 is picked.
            shadowOf(this).clickMenuItem(R.id.suggest)
            until { findViewById<TextView>(R.id.input_edit) != null }
            findViewById<TextView>(R.id.input_edit)!!.text = "Aerospace"
            findViewById<View>(R.id.button)!!.performClick()
            confirm()
            onBackPressed()
            until { (findViewById<RecyclerView>(R.id.recycler_business_sector)?.findViewHolderForAdapterPosition(2)) != null }
            findViewById<RecyclerView>(R.id.recycler_business_sector)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(profile.window.decorView)
        // Passing the texts as the message shows what was on the screen if a label is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("Tester, climber.", "Cooking", "Chess", "Pottery", "Design", "Kotlin",
            "French", "German", "Spanish", "Open University", "City Engineering School", "Human resources ▶")))
        // The suggested sector reaches the server's catalog.
        assertTrue(server.store.catalog["businessSectors"]!!.any { it["label"] == "Aerospace" })
    }

    @Test
    fun theProfileReloadsOnATapWhenItsStylesFail() {
        // The profile opens with its styles request failing, and retryMended reloads it.
        val profile = ownProfile("chloe@company.example", failing = "GET styles")
        retryMended(profile)
        // No style of Chloe's has an archetype: the loaded styles show the survey's invitation
        until { profile.findViewById<View>(R.id.layout_no_archetype)?.isShown == true }
        assertTrue(context.getString(R.string.matching_no_archetype) in texts(profile.findViewById(R.id.layout_no_archetype)!!))
    }

    @Test
    fun aListEditorSendsItsSaveAgainOnATap() {
        val profile = ownProfile("chloe@company.example")
        // Set before the editor saves, so its PUT fails and the editor's retry is tested.
        server.failing = "PUT users/me"
        edit(profile, R.id.card_view_hobby) {
            add(1, "Chess")
            shadowOf(this).clickMenuItem(R.id.action_validate)
            retryMended(this)
        }
        // The saved hobby reaches the profile through the editor's result.
        until { "Chess" in texts(profile.window.decorView) }
    }

    @Test
    fun aUserDeletesTheirPhotoOnlyOnceTheyConfirm() {
        signIn("alice@company.example")
        // Gives Alice a photo on the server, so the profile offers its deletion.
        call("alice@company.example", "PUT", "users/me", """{"picture": {"id": 7, "contentUrl": "${server.base}/files/seed-a.png"}}""")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        dashboard.navigator.openProfile(dashboard)
        val profile = open(next())
        until { "Alice" in texts(profile.window.decorView) }
        // A photo tap opens a dialog with the delete option, and that option asks again in an
        // AlertDialog answered with button.
        fun deleteThenAnswer(button: Int) {
            profile.findViewById<View>(R.id.img_profile)!!.performClick()
            until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txt_delete_image)?.isShown == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_delete_image)!!.performClick()
            until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val alice = server.store.userByEmail("alice@company.example")!!
        deleteThenAnswer(DialogInterface.BUTTON_NEGATIVE)
        // Cancelling leaves the photo on the server.
        assertTrue(alice["picture"] != null)
        deleteThenAnswer(DialogInterface.BUTTON_POSITIVE)
        until { alice["picture"] == null }
    }

    @Test
    fun aUserOpensAStyleFromTheTabAndTheirOwnStyles() {
        val uuid = signIn("chloe@company.example")
        // Chloe has taken the work style survey and made its result her style
        server.store.responseSet(uuid, server.store.questionnaires[0]).putAll(mapOf("started" to true, "completed" to true))
        server.store.userByEmail("chloe@company.example")!!["archetype"] = server.store.catalog["archetypes"]!![0]
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.stylesFragment
        // A lambda, so each poll looks the holder up again until the styles list has bound its
        // first card.
        val card = { dashboard.findViewById<RecyclerView>(R.id.recycler_styles)?.findViewHolderForAdapterPosition(0)?.itemView }
        until { card() != null }
        card()!!.performClick()
        val detail = open(next())
        until { "You like new paths." in texts(detail.window.decorView) }

        // The profile's archetype layout shows once she has a style. Its button opens her own
        // style screen.
        dashboard.navigator.openProfile(dashboard, true)
        val profile = open(next())
        until { profile.findViewById<View>(R.id.layout_archetype)?.isShown == true }
        profile.findViewById<View>(R.id.layout_archetype)!!.findViewById<View>(R.id.button)!!.performClick()
        val mine = open(next())
        until { "The explorer" in texts(mine.window.decorView) }
    }

    @Test
    fun aUserFindsTheirNewsAmongTheirPostsAndAnothersAmongTheirs() {
        signIn("chloe@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        call("chloe@company.example", "POST", "news", """{"text":"My first week here"}""")
        fun posts(page: Activity, mine: String, theirs: String): List<String> {
            until { page.findViewById<View>(R.id.card_view_posts)?.isShown == true && mine in texts(page.window.decorView) }
            // Clears the intents started so far, so next() below returns the one the posts card
            // starts.
            while (shadowOf(context).nextStartedActivity != null) Unit
            page.findViewById<View>(R.id.card_view_posts)!!.performClick()
            val screen = open(next())
            until { theirs in texts(screen.window.decorView) }
            return texts(screen.window.decorView)
        }
        dashboard.navigator.openProfile(dashboard, true)
        val own = posts(open(next()), "Je fais du marketing.", "My first week here")
        // Her posts list shows her new post and not Bob's.
        assertTrue(own.toString(), "The new build pipeline is live." !in own)

        val bob = server.store.userByEmail("bob@company.example")!!["uuid"] as String
        dashboard.navigator.openUserDetail(dashboard, UUID.fromString(bob), "Bob", true, "news")
        val his = posts(open(next()), "Project lead, chess player.", "The new build pipeline is live.")
        // Bob's posts show his item and not Chloe's new one.
        assertTrue(his.toString(), "My first week here" !in his)
    }
}
