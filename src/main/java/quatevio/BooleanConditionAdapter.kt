/*
 * Adapts a Boolean-returning function to BooleanCondition by calling it again on every evaluate
 * call.
 */
package quatevio

import kotlin.jvm.functions.Function0

class BooleanConditionAdapter(val provider: Function0<Boolean>) : BooleanCondition {
    override fun evaluate(): Boolean {
        return provider.invoke() as Boolean
    }
}
