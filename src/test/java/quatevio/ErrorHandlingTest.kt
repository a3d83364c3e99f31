/*
 * Checks what the handleError extension on an activity does with HTTP-style status codes. A true
 * result means the screen shows the error itself, and false means the call has already started
 * another screen. The tests use a plain Activity for a signed-in screen and SignedOutScreen for
 * one that needs no authentication, then read the next started intent from the Robolectric shadow.
 */
package quatevio

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorHandlingTest {

    /**
     * Turns off requiresAuthentication, so a 401 on this screen is expected to come back as true,
     * like any other error.
     */
    class SignedOutScreen : BaseInjectedActivity() {
        override fun requiresAuthentication() = false
    }

    private val screen = Robolectric.buildActivity(Activity::class.java).get()

    @Test
    fun ordinaryErrorsAreLeftToTheScreen() {
        for (code in listOf(-1, 2, 400, 403, 404, 410, 500)) {
            assertTrue("code $code", screen.handleError(code, "message"))
        }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun unauthorizedOpensTheLoginInANewTask() {
        assertFalse(screen.handleError(401, ""))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("com.orange.quatevio.ui.feature.login.LoginActivity", started.component?.className)
        // Both flags are expected, so login starts in a new task and the old task's screens are
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun unauthorizedOnASignedOutScreenIsTheScreensOwnError() {
        val login = Robolectric.buildActivity(SignedOutScreen::class.java).get()
        assertTrue(login.handleError(401, "bad password"))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun unavailableOpensTheUnavailableScreen() {
        assertFalse(screen.handleError(503, ""))
        assertEquals(
            "com.orange.quatevio.ui.feature.unavailable.UnavailableActivity",
            shadowOf(screen).nextStartedActivity.component?.className
        )
    }
}
