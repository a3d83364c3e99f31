package quatevio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity
import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity
import java.util.UUID
import java.time.Duration
import com.orange.quatevio.R
import org.junit.Assert.assertEquals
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
}
