/*
 * Exposes one shared default data key as a static field.
 */
package quatevio

abstract class ConstantHolder {
    companion object {
        @JvmField
        val DEFAULT_VALUE: DataKey<Any?> = DefaultDataKey()
    }
}
