/*
 * Reads and writes typed values in the vault's EncryptedSharedPreferences, choosing a path by the
 * runtime type of the default or of the value. Scalar and byte-array writes encrypt both key and
 * value and store them as strings in the delegate, while sets go through LocalVaultEditor.
 * Byte-array and double reads are decrypted here by readEncrypted, and the other reads use the
 * preferences' own getters. Any other type throws IllegalArgumentException on both sides.
 */
package quatevio

import com.orange.obs.oab.security.SecureCodingException
import quatevio.Codec.bytesToString
import quatevio.Codec.fromHex as decodeInput
import quatevio.Codec.stringToBytes
import quatevio.Codec.toBytes as parseInput
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class LocalVaultWrapper2(val localVault: CertificateVault) {

    operator fun <T : Any> get(key: String, defaultValue: T): T {
        // Dispatch is on the runtime class of defaultValue, so the default also fixes the result
        // type. For example, get("count", 0) takes the Int branch, and get("blob", ByteArray(0))
        // takes the decrypting branch.
        val value = when (defaultValue) {
            is String -> localVault.preferences.getString(key, defaultValue)
            is Int -> localVault.preferences.getInt(key, defaultValue)
            is Boolean -> localVault.preferences.getBoolean(key, defaultValue)
            is Float -> localVault.preferences.getFloat(key, defaultValue)
            is Long -> localVault.preferences.getLong(key, defaultValue)
            is ByteArray -> readEncrypted<ByteArray>(localVault.preferences, key, defaultValue)
            is Double -> readEncrypted<Double>(localVault.preferences, key, defaultValue)
            is Set<*> -> {
                // An empty default passes this check, because all is true on no elements. A
                // default such as setOf("a", 1) fails it, so an empty mutable set is used as the
                // fallback instead.
                if (defaultValue.all { it is String }) {
                    @Suppress("UNCHECKED_CAST")
                    localVault.preferences.getStringSet(key, (defaultValue as Set<String>).toMutableSet())
                } else {
                    localVault.preferences.getStringSet(key, mutableSetOf())
                }
            }
            else -> throw IllegalArgumentException("Input type not supported.")
        }
        // Each branch returns the type of defaultValue, or a string set for sets, so this cast
        // holds for every supported type.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Looks up the entry stored under the encrypted [key] and decrypts it as [V],
     * or returns [defaultValue] when nothing is stored.
     */
    private inline fun <reified V> readEncrypted(preferences: EncryptedSharedPreferences, key: String, defaultValue: V): V {
        // A missing entry returns defaultValue before any cipher work is done.
        val encrypted = preferences.delegate.getString(preferences.encrypt(key), null) ?: return defaultValue
        // The AES key is stored wrapped and is unwrapped with the RSA private key of
        // preferences.keyPair on every read.
        val rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        rsaCipher.init(Cipher.DECRYPT_MODE, preferences.keyPair.private)
        val aesKey = rsaCipher.doFinal(preferences.encryptedKey)
        val secretKey = SecretKeySpec(aesKey, 0, aesKey.size, "AES")
        // Plain "AES" leaves mode and padding to the provider's defaults, so reading works only if
        // they match the writing side.
        val aesCipher = Cipher.getInstance("AES")
        aesCipher.init(Cipher.DECRYPT_MODE, secretKey)
        // The stored text passes through fromHex, then through toBytes with a 0L second element,
        // and the first element of the result is the cipher input.
        val parsedInput = parseInput(Pair(decodeInput(encrypted), 0L)).first as ByteArray
        val decrypted = bytesToString(aesCipher.doFinal(parsedInput))
        // Only the listed types convert, and any other V throws SecureCodingException(2). For
        // example, decrypted text "3.5" read as Double gives 3.5.
        return when (V::class) {
            Boolean::class -> decrypted.toBoolean() as V
            ByteArray::class -> stringToBytes(decrypted) as V
            Double::class -> decrypted.toDouble() as V
            Float::class -> decrypted.toFloat() as V
            Int::class -> decrypted.toInt() as V
            Long::class -> decrypted.toLong() as V
            String::class -> decrypted as V
            else -> throw SecureCodingException(2)
        }
    }

    /**
     * Every scalar branch does the same thing: it encrypts key and value, writes them as a string
     * in the delegate, and commits asynchronously with apply(). The branches differ only in the
     * static type handed to encrypt.
     */
    fun <T : Any> put(key: String, value: T) {
        when (value) {
            is String -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is Int -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is Boolean -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is Float -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is Long -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is ByteArray -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is Double -> {
                val preferences = localVault.preferences
                val editor = preferences.delegate.edit()
                editor.putString(preferences.encrypt(key), preferences.encrypt(value))
                editor.apply()
            }
            is Set<*> -> {
                @Suppress("UNCHECKED_CAST")
                val stringSet = value as MutableSet<String>
                // Sets skip the direct encrypt path: LocalVaultEditor receives the plain key, and
                // the change is committed only by its delegate's apply().
                val vaultEditor = LocalVaultEditor(localVault.preferences)
                vaultEditor.putStringSet(key, stringSet)
                vaultEditor.delegate.apply()
            }
            else -> throw IllegalArgumentException("Input type not supported.")
        }
    }

}
