/*
 * Coroutine context element interface exposing SharedDefaults.DEFAULT as static DEFAULT.
 */
package quatevio

interface SharedConstants : CoroutineContextElement {

    companion object {
        @JvmField
        val DEFAULT: SharedDefaults = SharedDefaults.DEFAULT
    }

}
