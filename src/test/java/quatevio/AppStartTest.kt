package quatevio

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.net.ServerSocket
import com.orange.quatevio.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * The start of the app as the launcher opens it: the application and its injector, the splash, and
 * the screens it leads to, against the stub server. Screens are named, not imported, so that this
 * compiles while they are still out of the build.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun freePort() = ServerSocket(0).use { it.localPort }
    private val chatPort = freePort()
    private val server = StubServer(freePort(), chatPort).start().also {
        System.setProperty("quatevio.server", it.base)
        System.setProperty("quatevio.chat", it.base.substringBeforeLast(':') + ":$chatPort")
    }
    private val application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("quatevio.server")
        System.clearProperty("quatevio.chat")
    }

    /**
     * The host's part: a phone has Google Play services and the Play Store, both signed with Google's
     * certificate (the one play-services-basement checks against), which the splash checks.
     */
    private fun installPlayServices() {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }
        val google = Signature(bytes.invoke(certificates[0]) as ByteArray)
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(application.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = Int.MAX_VALUE
                longVersionCode = Int.MAX_VALUE.toLong()
                @Suppress("DEPRECATION")
                signatures = arrayOf(google)
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    /** Opens the launcher activity and follows the activities each screen starts until [last]. */
    private fun start(last: String): Activity {
        val launcher = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        var intent = launcher
        repeat(10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            if (type.name == last) return activity
            intent = next()
        }
        throw AssertionError("$last never opened")
    }

    private fun next(): Intent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no screen was started")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString(), view.hint?.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aUserWhoNeverLoggedInReachesTheLogin() {
        installPlayServices()
        val login = start("com.orange.quatevio.ui.feature.login.LoginActivity")
        println("First screen: ${login.javaClass.simpleName}")
        texts(login.window.decorView).forEach { println("  $it") }
    }

    @Test
    fun aNewUserLogsInWithTheCodeTheServerPrinted() {
        installPlayServices()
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
