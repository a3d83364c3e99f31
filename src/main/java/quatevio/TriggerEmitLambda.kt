/*
 * Fires the trigger with an empty string and an action that carries the emit callback and both
 * flags.
 */
package quatevio

class TriggerEmitLambda(@JvmField val owner: ShareRedirectViewModel) :
    (Boolean, Boolean, Trigger, (Any?) -> Any?) -> Unit {
    override fun invoke(first: Boolean, second: Boolean, trigger: Trigger, emit: (Any?) -> Any?) {
        trigger.fire("", EmitAction(0, this, emit, second, first))
    }
}
