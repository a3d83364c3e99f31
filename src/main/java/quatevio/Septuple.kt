package quatevio

import java.io.Serializable

/**
 * Equality and hashing compare all seven values; serialization succeeds only if every value is
 * Serializable.
 */
data class Septuple<out A, out B, out C, out D, out E, out F, out G>(
        @JvmField val first: A,
        @JvmField val second: B,
        @JvmField val third: C,
        @JvmField val fourth: D,
        @JvmField val fifth: E,
        @JvmField val sixth: F,
        @JvmField val seventh: G) : Serializable {
    /**
     * Returns string representation of the [Septuple] including its [first], [second], [third], [fourth], [fifth],
     * [sixth] and [seventh] values.
     */
    public override fun toString(): String = "($first, $second, $third, $fourth, $fifth, $sixth, $seventh)"
}
