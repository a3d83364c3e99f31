package quatevio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.MotionEvent
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity
import com.orange.quatevio.ui.feature.survey.slider.PraditusQuestionSliderFragment
import com.orange.quatevio.ui.feature.survey.sortable.PraditusQuestionSortableFragment
import com.orange.quatevio.ui.feature.survey.star.PraditusQuestionStarFragment
import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity
import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity
import java.util.UUID
import java.time.Duration
import com.orange.quatevio.R
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start of the app as the launcher opens it: the application and its injector, the splash, and
 * the screens it leads to, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : StubServerJobs() {
    @Test
    fun aUserWhoNeverLoggedInReachesTheLogin() {
        val login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        println("First screen: ${login.javaClass.simpleName}")
        texts(login.window.decorView).forEach { println("  $it") }
    }

    @Test
    fun aNewUserLogsInWithTheCodeTheServerPrinted() {
        // Erin is in the directory with a mobile number: the app asks how the code should come
        val uuid = UUID.randomUUID().toString()
        server.store.users[uuid] = server.store.newUser(uuid, "erin@company.example").apply { put("mobile", "+33612345678") }
        var login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        login.findViewById<TextView>(R.id.input_edit_email)!!.text = "erin@company.example"
        login.findViewById<View>(R.id.btn_validate_email)!!.performClick()
        until { login.findViewById<View>(R.id.card_view_email) != null }
        login.findViewById<View>(R.id.card_view_email)!!.performClick()
        login.findViewById<View>(R.id.validate_btn)!!.performClick()
        until { server.store.codes[uuid] != null && login.findViewById<View>(R.id.input_edit_token) != null }
        // The countdown ends and she asks for the code again: a new one is sent and the countdown starts over
        val first = server.store.codes[uuid]
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        login.findViewById<View>(R.id.txt_resend_token)!!.performClick()
        until { login.getString(R.string.authentication_token_alert_resend_title) in shownDialog() }
        assertTrue(server.store.codes[uuid] != first)
        assertEquals(false, login.findViewById<View>(R.id.txt_resend_token)!!.isClickable)
        // She turns her phone while told: the login is made again and tells it again
        screens.last().recreate()
        login = screens.last().get()
        until { login.getString(R.string.authentication_token_alert_resend_title) in shownDialog() }
        // A wrong code first
        login.findViewById<TextView>(R.id.input_edit_token)!!.text = "x" + server.store.codes[uuid]
        login.findViewById<View>(R.id.btn_validate_token)!!.performClick()
        until { login.getString(R.string.authentication_token_alert_error_message) in shownDialog() }
        login.findViewById<TextView>(R.id.input_edit_token)!!.text = server.store.codes[uuid]
        login.findViewById<View>(R.id.btn_validate_token)!!.performClick()
        val charterIntent = next()
        val charter = Robolectric.buildActivity(ConsentCharterActivity::class.java, charterIntent).setup().get()
        // The host's web view: the charter page has loaded
        val page = charter.binding.webView
        shadowOf(page).webChromeClient.onProgressChanged(page, 100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        charter.binding.btnValidate.performClick()
        assertEquals(true, vault.get("charter_user_accepted", false))
        shadowOf(login).receiveResult(charterIntent, shadowOf(charter).resultCode, shadowOf(charter).resultIntent)
        assertEquals("com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity", next().component!!.className)
    }

    @Test
    fun aUserWhoWentThroughItBeforeLogsInToTheDashboard() {
        val alice = server.store.userByEmail("alice@company.example")!!["uuid"]
        val login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        login.findViewById<TextView>(R.id.input_edit_email)!!.text = "alice@company.example"
        login.findViewById<View>(R.id.btn_validate_email)!!.performClick()
        // No mobile number: the code goes by e-mail and the code screen follows
        until { server.store.codes[alice] != null && login.findViewById<View>(R.id.input_edit_token) != null }
        login.findViewById<TextView>(R.id.input_edit_token)!!.text = server.store.codes[alice]
        login.findViewById<View>(R.id.btn_validate_token)!!.performClick()
        assertEquals("com.orange.quatevio.ui.feature.dashboard.DashboardActivity", next().component!!.className)
    }

    @Test
    fun anEmptyMalformedOrUnknownEmailIsRefused() {
        val login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        val email = login.findViewById<TextView>(R.id.input_edit_email)!!
        val validate = login.findViewById<View>(R.id.btn_validate_email)!!
        assertEquals(false, validate.isEnabled)
        email.text = "erin@company"
        validate.performClick()
        assertEquals(login.getString(R.string.authentication_login_email_error_format), login.findViewById<TextInputLayout>(R.id.input_layout_email)!!.error)
        // Not in the company's directory
        email.text = "erin@elsewhere.example"
        validate.performClick()
        until { login.getString(R.string.authentication_login_email_error_directory) in shownDialog() }
        assertEquals(null, server.store.userByEmail("erin@elsewhere.example"))
        // She turns her phone while the error shows: the login is made again and tells it again
        screens.last().recreate()
        until { login.getString(R.string.authentication_login_email_error_directory) in shownDialog() }
    }

    private fun shownDialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun aNewUserGoesThroughTheOnBoardingToTheDashboard() {
        val uuid = UUID.randomUUID().toString()
        server.store.users[uuid] = server.store.newUser(uuid, "dan@company.example")
        signIn("dan@company.example")
        // Where the login leads a user who never saw it (Navigator.openOnBoarding)
        val onBoarding = start(OnBoardingActivity::class.java.name, Intent(context, OnBoardingActivity::class.java))
        onBoarding.findViewById<View>(R.id.btn_next)!!.performClick()
        until { onBoarding.findViewById<View>(R.id.card_view_go_to_news) != null }
        assertEquals(true, server.store.users[uuid]!!["onboardingDisplayed"])
        onBoarding.findViewById<View>(R.id.card_view_go_to_style)!!.performClick()
        // The dashboard opens on the styles tab in the onboarding's place
        val dashboard = open(next())
        assertTrue(onBoarding.isFinishing)
        val tabs = dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)!!
        until { tabs.selectedItemId == R.id.stylesFragment }
        // Back goes to the news tab, then leaves the app
        dashboard.onBackPressed()
        until { tabs.selectedItemId == R.id.newsFragment }
        dashboard.onBackPressed()
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun aUserAnswersTheSurveyToItsResult() {
        val uuid = signIn("bob@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        // The styles tab lists the survey Bob has not taken
        dashboard.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.stylesFragment
        val card = { dashboard.findViewById<RecyclerView>(R.id.recycler_styles)?.findViewHolderForAdapterPosition(0)?.itemView }
        until { card() != null }
        card()!!.performClick()
        val survey = open(next()) as PraditusSurveyActivity
        val set = server.store.responseSets.values.single { it["user"] == uuid }
        var answered: Fragment? = null
        while (true) {
            var question: Fragment? = null
            until {
                question = survey.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                survey.isFinishing || question != null && question !== answered && question!!.view?.findViewById<RecyclerView>(R.id.recycler_answers)?.childCount != 0
            }
            if (survey.isFinishing) break
            val page = question!!.requireView()
            when (question) {
                is PraditusQuestionSliderFragment -> page.findViewById<View>(R.id.slider)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                is PraditusQuestionStarFragment -> page.findViewById<RatingBar>(R.id.rating_bar_answer)!!.run {
                    // Loaded, the stars take a rating and the validate button shows
                    assertTrue(isEnabled && page.findViewById<View>(R.id.btn_validate)!!.isShown)
                    rating = 4f
                }
                is PraditusQuestionSortableFragment -> page.findViewById<RecyclerView>(R.id.recycler_possible_answers)!!.run { (0 until childCount).forEach { getChildAt(it).performClick() } }
                // A quick second tap comes before the list is laid out again and changes nothing
                else -> page.findViewById<RecyclerView>(R.id.recycler_answers)!!.getChildAt(0).run { performClick(); performClick() }
            }
            // The first answer fails to be sent: its error page sends it again on a tap only
            if (answered == null) server.failing = "PUT questionnaires/response_sets/*"
            page.findViewById<View>(R.id.btn_validate)!!.performClick()
            if (answered == null) {
                retryMended(survey, 1)
            }
            answered = question
        }
        // The server holds an answer to each question
        assertEquals(6, (set["answers"] as Map<*, *>).size)
        assertEquals(true, set["completed"])
        val archetype = server.store.archetypeOf(set)!!
        // The result's first load fails: the error offers a retry button, which loads it
        set["completed"] = false
        val result = open(next())
        until { result.findViewById<View>(R.id.btn_action)?.isShown == true }
        set["completed"] = true
        // Then saving it as Bob's style fails: each tap on the error's retry sends it once, until it is saved
        server.failing = "PUT users/me"
        result.findViewById<View>(R.id.btn_action)!!.performClick()
        until { server.failures == 2 }
        errorPage(result, 500).performClick()
        until { server.failures == 3 }
        retryMended(result, 3)
        until { result.findViewById<TextView>(R.id.txt_name)?.text == archetype["title"] }
        result.findViewById<View>(R.id.btn_validate)!!.performClick()
        assertEquals("com.orange.quatevio.ui.feature.dashboard.DashboardActivity", next().component!!.className)
        // The result is Bob's style now
        assertEquals(archetype["id"], (server.store.users[uuid]!!["archetype"] as Map<*, *>)["id"])
    }
}
