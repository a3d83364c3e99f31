package quatevio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.MotionEvent
import android.widget.RatingBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity
import com.orange.quatevio.ui.feature.survey.result.PraditusResultActivity
import com.orange.quatevio.ui.feature.survey.slider.PraditusQuestionSliderFragment
import com.orange.quatevio.ui.feature.survey.sortable.PraditusQuestionSortableFragment
import com.orange.quatevio.ui.feature.survey.star.PraditusQuestionStarFragment
import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity
import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity
import java.util.UUID
import java.time.Duration
import com.orange.quatevio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.orange.quatevio.ShadowFirebaseCrashlytics
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start of the app as the launcher opens it: the application and its injector, the splash, and
 * the screens it leads to, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class AppStartTest : StubServerJobs() {
    @Test
    fun aUserWhoNeverLoggedInReachesTheLogin() {
        val login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        println("First screen: ${login.javaClass.simpleName}")
        texts(login.window.decorView).forEach { println("  $it") }
    }

    @Test
    fun aNewUserLogsInWithTheCodeTheServerPrinted() {
        val login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        login.findViewById<TextView>(R.id.input_edit_email)!!.text = "erin@company.example"
        login.findViewById<View>(R.id.btn_validate_email)!!.performClick()
        // No mobile number: the code goes by e-mail and the code screen follows
        var code: String? = null
        until {
            code = server.store.users.values.find { it["email"] == "erin@company.example" }?.let { server.store.codes[it["uuid"]] }
            code != null && login.findViewById<View>(R.id.input_edit_token) != null
        }
        login.findViewById<TextView>(R.id.input_edit_token)!!.text = code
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
    fun aNewUserGoesThroughTheOnBoardingToTheDashboard() {
        val uuid = UUID.randomUUID().toString()
        server.store.users[uuid] = server.store.newUser(uuid, "dan@company.example")
        signIn("dan@company.example")
        // Where the login leads a user who never saw it (Navigator.openOnBoarding)
        val onBoarding = start(OnBoardingActivity::class.java.name, Intent(context, OnBoardingActivity::class.java))
        onBoarding.findViewById<View>(R.id.btn_next)!!.performClick()
        until { onBoarding.findViewById<View>(R.id.card_view_go_to_news) != null }
        assertEquals(true, server.store.users[uuid]!!["onboardingDisplayed"])
        onBoarding.findViewById<View>(R.id.card_view_go_to_news)!!.performClick()
        assertEquals("com.orange.quatevio.ui.feature.dashboard.DashboardActivity", next().component!!.className)
    }

    @Test
    fun aUserAnswersTheSurveyToItsStyle() {
        val uuid = signIn("bob@company.example")
        val set = server.store.responseSet(uuid, server.store.questionnaires.first())
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity")
        // As the styles tab opens it
        Navigator().openSurvey(dashboard, set["response_set_id"] as String, false, false)
        val survey = start(PraditusSurveyActivity::class.java.name, next()) as PraditusSurveyActivity
        var answered: Fragment? = null
        while (true) {
            var question: Fragment? = null
            until {
                question = survey.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                set["completed"] == true || question != answered && question!!.view?.findViewById<RecyclerView>(R.id.recycler_answers)?.childCount != 0
            }
            if (set["completed"] == true) break
            val page = question!!.requireView()
            when (question) {
                is PraditusQuestionSliderFragment -> page.findViewById<View>(R.id.slider)!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                is PraditusQuestionStarFragment -> page.findViewById<RatingBar>(R.id.rating_bar_answer)!!.rating = 4f
                is PraditusQuestionSortableFragment -> page.findViewById<RecyclerView>(R.id.recycler_possible_answers)!!.run { (0 until childCount).forEach { getChildAt(it).performClick() } }
                else -> page.findViewById<RecyclerView>(R.id.recycler_answers)!!.getChildAt(0).performClick()
            }
            page.findViewById<View>(R.id.btn_validate)!!.performClick()
            answered = question
        }
        val result = Robolectric.buildActivity(PraditusResultActivity::class.java, next()).setup().get()
        until { server.store.users[uuid]!!["archetype"] != null }
        result.findViewById<View>(R.id.btn_validate)!!.performClick()
        assertEquals("com.orange.quatevio.ui.feature.dashboard.DashboardActivity", next().component!!.className)
        assertEquals(server.store.archetypeOf(set)!!["title"], result.findViewById<TextView>(R.id.txt_name)!!.text.toString())
        assertEquals(server.store.archetypeOf(set)!!["id"], (server.store.users[uuid]!!["archetype"] as Map<*, *>)["id"])
    }

    private fun until(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen never got there")
    }
}
