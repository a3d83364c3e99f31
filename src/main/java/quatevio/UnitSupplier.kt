/*
 * Zero-argument function that returns an empty list on every call.
 */
package quatevio

import kotlin.jvm.functions.Function0

object UnitSupplier : Function0<List<Any>> {
    override fun invoke(): List<Any> = emptyList()
}
