/*
 * Exposes a channel buffer size read through KotlinxUtils.systemProp as an Int.
 */
package quatevio

object ChannelDefaults {
    @JvmField
    val defaultBuffer: Int =
        KotlinxUtils.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646).toInt()
}
