package quatevio

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * An empty coroutine context.
 */
object EmptyCoroutineContext : CoroutineContext, Serializable {
    /** Returns `null` */
    override fun <E : Element> get(key: Key<E>): E? = null

    /**
     * Accepts whatever [initial] is provided.
     *
     * @return [initial]
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    /**
     * Adding anything to the empty context returns that context unchanged, so this is the identity
     * for plus.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: Key<*>): CoroutineContext = this

    /**
     * Equality is by singleton identity, so a constant hash is consistent.
     */
    override fun hashCode(): Int = 0

    /** Returns `"EmptyCoroutineContext"`. */
    override fun toString(): String = "EmptyCoroutineContext"
}
