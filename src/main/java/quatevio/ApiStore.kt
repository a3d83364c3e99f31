/*
 * Stores a random id and session values in the shared preferences returned by RandomIdHeaders,
 * prefixing every key with the API key unless the store is global. Construction writes the
 * encrypted-id entry back under its own key and asks a cache to update when no random id exists.
 * It then makes sure a persisted uppercase UUID session id exists and derives sessionHash from it.
 */
package quatevio

import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock

class ApiStore constructor(
    private val apiKey: String,
    private val isGlobal: Boolean,
    private val LOG_ENABLED: Boolean
) {
    // SHA-1 of the current UTC date followed by the session id
    var sessionHash: String = ""

    init {
        putString(KEY_ENCRYPTED_RANDOM_ID, getString(KEY_ENCRYPTED_RANDOM_ID, null))

        // With no stored random id, a fresh CachedValue backed by RandomIdLoader is told to
        // update.
        if (getRandomId().isNullOrEmpty()) {
            getCache().update(null)
        }

        // session id
        var sessionId: String? = RandomIdHeaders.getPreferences().getString("${cachePrefix}$KEY_SESSION_UUID", null)
        // The session id is created only once per prefix and reused by later instances.
        if (sessionId.isNullOrEmpty()) {
            sessionId = UUID.randomUUID().toString().toUpperCase()
            RandomIdHeaders.getPreferences().edit()
                ?.putString("${cachePrefix}$KEY_SESSION_UUID", sessionId)
                ?.apply()
        }
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val utc = TimeZone.getTimeZone("UTC")
        // The date is formatted in UTC, so the hash changes at UTC midnight, whatever the device's
        // zone.
        val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        formatter.timeZone = utc

        val sessionToken = "${formatter.format(date)}$sessionId"
        val HEX_CHARS = "0123456789ABCDEF".toCharArray()
        val bytes = MessageDigest
            .getInstance("SHA-1")
            .digest(sessionToken.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        // Each byte becomes two hex digits, high nibble first; the 0x0f mask keeps sign-extended
        // bytes in range, e.g. byte -1 gives 15 and 15, so "FF".
        bytes.forEach {
            val messageBytes = it.toInt()
            result.append(HEX_CHARS[messageBytes shr 4 and 0x0f])
            result.append(HEX_CHARS[messageBytes and 0x0f])
        }

        sessionHash = result.toString().toLowerCase()
        if (LOG_ENABLED && !getRandomId().isNullOrEmpty()) {
            DebugLogger.log(getRandomId())
        }
    }

    /**
     * This property has no backing field, so init can use it even though it is declared below,
     * since apiKey and isGlobal are already set.
     */
    val cachePrefix: String get() = if (isGlobal) "" else "${apiKey}_"

    fun getCache(): CachedValue<String> = CachedValue(
        RandomIdLoader(this),
        CachedValue.defaultPolicy(),
        CachedValue.defaultScope()
    )

    fun getRandomId(): String? = getString(KEY_RANDOM_ID, null)

    /**
     * Reads the prefixed key and returns null when it is absent.
     */
    fun getString(key: String, defaultValue: String?): String? {
        return RandomIdHeaders.getPreferences().getString("$cachePrefix$key", null)
    }

    /**
     * If edit() returns null, nothing is written.
     */
    fun putString(key: String, value: String?) {
        RandomIdHeaders.getPreferences().edit()
            ?.putString("$cachePrefix$key", value)
            ?.apply()
    }

    companion object {
        val lock = ReentrantLock()

        private const val KEY_RANDOM_ID = "RANDOM_ID"
        private const val KEY_ENCRYPTED_RANDOM_ID = "ENCRYPTED_RANDOM_ID"
        private const val KEY_SESSION_UUID = "KEY_SESSION_UUID"
    }
}
