package quatevio

/**
 * Byte and text conversions of the vault: values are encrypted as bytes and stored as hex text.
 */
object Codec {
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /**
     * Turns the first value into bytes: a byte array is kept as it is, any other value is taken
     * as its text. The second value is passed through.
     */
    fun toBytes(input: Pair<Any?, Long>): Pair<Any?, Long> {
        val value = input.first
        val bytes = if (value is ByteArray) value else stringToBytes(value.toString())
        return Pair(bytes, input.second)
    }

    /**
     * Reads the hex text written by EncryptedSharedPreferences.encrypt back into bytes.
     */
    fun fromHex(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    fun bytesToString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)

    fun stringToBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)
}
