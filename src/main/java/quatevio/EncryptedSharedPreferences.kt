/*
 * Implements SharedPreferences on top of a private preferences file, storing both keys and values
 * as hex-encoded AES cipher text. The AES key is derived once in init with PBKDF2 from constant
 * inputs. encrypt turns a key or value into hex and, as a side effect, wraps that AES key with the
 * RSA public key into encryptedKey. Each typed getter first encrypts the lookup key, which
 * refreshes encryptedKey. It then reads the stored hex, unwraps the AES key with the RSA private
 * key, decrypts, and converts the text with parseObject. Writes go through LocalVaultEditor, and
 * listener calls pass straight to the underlying preferences.
 */
package quatevio

import android.content.Context
import android.content.SharedPreferences
import com.orange.obs.oab.security.SecureCodingException
import java.security.KeyPair
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * keyPair must be a matching pair: encrypt wraps the AES key with its public half, and every
 * getter unwraps it with its private half, so a mismatched pair makes the RSA doFinal in the
 * getters throw.
 */
class EncryptedSharedPreferences(
        context: Context,
        name: String,
        val keyPair: KeyPair
) : SharedPreferences {

    /**
     * Lazily created, but init reads value so the generator exists as soon as the object does.
     */
    val secretKeyGenerator: Lazy<SecretKeyGenerator> = lazy { SecretKeyGenerator() }
    val secretKey: SecretKey
    /**
     * Starts empty and is overwritten by every encrypt call. The getters depend on having called
     * encrypt(key) just before they unwrap it.
     */
    var encryptedKey: ByteArray = ByteArray(0)

    /**
     * The file name joins the package name and name with a dot, so package "a.b" and name "prefs"
     * give "a.b.prefs".
     */
    val delegate: SharedPreferences = context.getSharedPreferences("${context.packageName}.$name", Context.MODE_PRIVATE)

    init {
        // Forces creation of the key generator
        secretKeyGenerator.value

        // Derive the AES key from a fixed password and an all-zero salt
        val salt = ByteArray(5)
        val seed = "com.orange.obs.oab.security".trim().toCharArray()
        val iterations = 10000
        // 192 bits yields a 24-byte encoded key, so the SecretKeySpec below is an AES-192 key.
        val keyLength = 192
        val spec = PBEKeySpec(seed, salt, iterations, keyLength /* bits */)
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val key = factory.generateSecret(spec)
        val codebook = key.encoded
        // Every input to the derivation is a constant, so every instance derives the same
        // secretKey.
        secretKey = SecretKeySpec(codebook, "AES")
    }

    fun encrypt(str: Any?): String {
        // The first element of the pair returned by Codec.toBytes is cast to ByteArray, and any
        // other type there throws ClassCastException.
        val input = Codec.toBytes(Pair(str, 0L))
        val plainText = input.first as ByteArray

        // Encrypt
        secretKey.run {
            val instance = Cipher.getInstance("AES")
            instance.init(Cipher.ENCRYPT_MODE, this)
            val cipherText = instance.doFinal(plainText)

            // Encrypt also its key
            Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.ENCRYPT_MODE, keyPair.public)
                // Wraps the raw AES key bytes, not the cipher text, and stores the result in the
                // shared encryptedKey field.
                encryptedKey = doFinal(encoded)
            }

            return StringBuffer().also {
                for (element in cipherText) {
                    // Each byte becomes two hex-table indexes, high nibble first: byte 0x3C (60)
                    // gives 60 and 0xF0 = 48, shr 4 = 3, then 60 and 0xF = 12. The masking keeps
                    // both indexes within 0..15, even for negative bytes.
                    it.append(Codec.HEX_DIGITS[element.toInt() and 0xF0 shr 4])
                    it.append(Codec.HEX_DIGITS[element.toInt() and 0xF])
                }
            }.toString()
        }
    }

    // Converts a decrypted string into the requested value type
    private inline fun <reified T> String.parseObject(): T = when (T::class) {
        // Boolean parsing yields true only for "true" (ignoring case), and types not listed here
        // throw SecureCodingException.
        Boolean::class -> toBoolean() as T
        ByteArray::class -> Codec.stringToBytes(this) as T
        Double::class -> toDouble() as T
        Float::class -> toFloat() as T
        Int::class -> toInt() as T
        Long::class -> toLong() as T
        String::class -> this as T
        else -> throw SecureCodingException(2)
    }

    override fun edit(): SharedPreferences.Editor {
        return LocalVaultEditor(this)
    }

    override fun contains(key: String): Boolean {
        // The lookup only matches if encrypt produces the same hex for the same key every time it
        // is called.
        return delegate.contains(encrypt(key))
    }

    override fun getInt(key: String, defValue: Int): Int {
        delegate.run {
            val value = getString(encrypt(key), null)
            // A missing entry returns defValue without doing any cryptographic work.
            value ?: return defValue

            // Get inner key
            val decryptedKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, keyPair.private)
                // Unwraps the AES key that the preceding encrypt(key) call stored in encryptedKey.
                val keyBytes = doFinal(encryptedKey)
                SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
            }

            return Cipher.getInstance("AES").run {
                init(Cipher.DECRYPT_MODE, decryptedKey)
                val input = Codec.toBytes(Pair(Codec.fromHex(value), 0L))
                val cipherText = doFinal(input.first as ByteArray)
                // Text that is not a valid integer makes toInt throw NumberFormatException instead
                // of returning defValue.
                Codec.bytesToString(cipherText).parseObject<Int>()
            }
        }
    }

    override fun getAll(): MutableMap<String, *> {
        val all: MutableMap<String, String> = hashMapOf()

        delegate.all.apply {
            for ((key, value) in this) {
                // Entries come back as stored, with hex-encrypted keys and toString of the
                // encrypted values, and they are not decrypted.
                all[key] = value.toString()
            }
        }

        return all
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        delegate.run {
            val value = getString(encrypt(key), null)
            value ?: return defValue

            // Get inner key
            val decryptedKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, keyPair.private)
                val keyBytes = doFinal(encryptedKey)
                SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
            }

            return Cipher.getInstance("AES").run {
                init(Cipher.DECRYPT_MODE, decryptedKey)
                val input = Codec.toBytes(Pair(Codec.fromHex(value), 0L))
                val cipherText = doFinal(input.first as ByteArray)
                Codec.bytesToString(cipherText).parseObject<Boolean>()
            }
        }
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun getLong(key: String, defValue: Long): Long {
        delegate.run {
            val value = getString(encrypt(key), null)
            value ?: return defValue

            // Get inner key
            val decryptedKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, keyPair.private)
                val keyBytes = doFinal(encryptedKey)
                SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
            }

            return Cipher.getInstance("AES").run {
                init(Cipher.DECRYPT_MODE, decryptedKey)
                val input = Codec.toBytes(Pair(Codec.fromHex(value), 0L))
                val cipherText = doFinal(input.first as ByteArray)
                Codec.bytesToString(cipherText).parseObject<Long>()
            }
        }
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        delegate.run {
            val set = getStringSet(encrypt(key), null)
            set ?: return defValues

            val decryptedSet = LinkedHashSet<String>()
            // Each element is decrypted separately, and insertion order follows the stored set's
            // iteration. Elements that decrypt to the same text collapse into one entry.
            set.forEach {
                val value = it

                // Get inner key
                val decryptedKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                    init(Cipher.DECRYPT_MODE, keyPair.private)
                    val keyBytes = doFinal(encryptedKey)
                    SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
                }

                val decryptedValue = Cipher.getInstance("AES").run {
                    init(Cipher.DECRYPT_MODE, decryptedKey)
                    val input = Codec.toBytes(Pair(Codec.fromHex(value), 0L))
                    val cipherText = doFinal(input.first as ByteArray)
                    Codec.bytesToString(cipherText).parseObject<String>()
                }

                decryptedSet.add(decryptedValue)
            }

            return decryptedSet
        }
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        delegate.run {
            val value = getString(encrypt(key), null)
            value ?: return defValue

            // Get inner key
            val decryptedKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, keyPair.private)
                val keyBytes = doFinal(encryptedKey)
                SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
            }

            return Cipher.getInstance("AES").run {
                init(Cipher.DECRYPT_MODE, decryptedKey)
                val input = Codec.toBytes(Pair(Codec.fromHex(value), 0L))
                val cipherText = doFinal(input.first as ByteArray)
                Codec.bytesToString(cipherText).parseObject<Float>()
            }
        }
    }

    override fun getString(key: String, defValue: String?): String? {
        delegate.run {
            val value = getString(encrypt(key), null)
            value ?: return defValue

            // Get inner key
            val decryptedKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, keyPair.private)
                val keyBytes = doFinal(encryptedKey)
                SecretKeySpec(keyBytes, 0, keyBytes.size, "AES")
            }

            return Cipher.getInstance("AES").run {
                init(Cipher.DECRYPT_MODE, decryptedKey)
                val input = Codec.toBytes(Pair(Codec.fromHex(value), 0L))
                val cipherText = doFinal(input.first as ByteArray)
                Codec.bytesToString(cipherText).parseObject<String>()
            }
        }
    }
}
