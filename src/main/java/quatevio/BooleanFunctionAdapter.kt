/*
 * Exposes a Kotlin boolean lambda as a BooleanSupplier; each getAsBoolean call reruns it.
 */
package quatevio

import java.util.function.BooleanSupplier as BooleanCondition

class BooleanFunctionAdapter(private val function: () -> Boolean) : BooleanCondition {
    override fun getAsBoolean(): Boolean {
        return function();
    }
}
