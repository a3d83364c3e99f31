/*
 * A Lazy that runs its initializer on the first read of value, caches the result, and then drops
 * the initializer.
 */
package quatevio

import java.io.Serializable

class UnsafeLazy<T>(initializer:()-> T):Lazy<T>,Serializable{
    private var initializer:(()-> T)? = initializer
    private var _value:Any? = UNINITIALIZED_VALUE
    override val value: T
            get(){
                // A sentinel is used instead of null, so a null result still counts as initialized
                // and is not recomputed.
                if(_value===UNINITIALIZED_VALUE){
                    _value = initializer!!()
                    initializer = null
                }
                @Suppress("UNCHECKED_CAST")
                return _value as T

            }

    override fun isInitialized(): Boolean {
        return _value !== UNINITIALIZED_VALUE
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

}
