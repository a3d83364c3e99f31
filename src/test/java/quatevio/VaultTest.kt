/*
 * Puts a string, a boolean and an int through one vault wrapper and reads them back through a
 * second wrapper built the same way. It then checks that the preferences file behind the vault
 * holds three entries, with neither the token's key nor its value in plain text.
 */
package quatevio

import android.content.Context
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VaultTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun wrapper(): LocalVaultWrapper2 =
        LocalVaultWrapperFactory(CertificateVaultProvider(Provider { context }, NameFactory)).get()

    @Test
    fun aValuePutIsReadBackThroughANewWrapper() {
        wrapper().apply {
            put("user_token_jwt", "jwt-123")
            put("user_connected", true)
            put("NEWS_SORT_BY", 2)
        }

        val again = wrapper()
        assertEquals("jwt-123", again.get("user_token_jwt", ""))
        assertEquals(true, again["user_connected", false])
        assertEquals(2, again.get("NEWS_SORT_BY", 0))
        // A key that was never put gives back the default passed in.
        assertEquals("none", again.get("user_email", "none"))

        val stored = context.getSharedPreferences("${context.packageName}.local_vault", Context.MODE_PRIVATE).all
        // There is one stored entry for each value put, and no others.
        assertEquals(3, stored.size)
        assertTrue(stored.none { (key, value) -> "user_token_jwt" in key || "jwt-123" in value.toString() })
    }
}
