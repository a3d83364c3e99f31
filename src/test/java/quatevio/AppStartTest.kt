package quatevio

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.orange.quatevio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            code = server.store.users.values.find { it["email"] == "erin@company.example" }?.let { server.store.codes[it["uuid"]] }
            if (code != null && login.findViewById<View>(R.id.input_edit_token) != null) break
            Thread.sleep(10)
        }
        login.findViewById<TextView>(R.id.input_edit_token)!!.text = code
        login.findViewById<View>(R.id.btn_validate_token)!!.performClick()
        assertEquals("com.orange.quatevio.ui.feature.consent.ConsentCharterActivity", next().component!!.className)
    }
}
