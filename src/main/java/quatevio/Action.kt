/*
 * A no-argument callback whose single method runs some action.
 */
package quatevio

internal fun interface Action {
    fun perform()
}
