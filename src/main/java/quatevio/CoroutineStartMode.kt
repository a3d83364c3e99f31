/*
 * Lists four coroutine start modes as enum constants, whose ordinals follow declaration order.
 */
package quatevio

public enum class CoroutineStartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
