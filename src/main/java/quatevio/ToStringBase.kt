/*
 * Subclasses implement transform; toString prints the simple class name, '@', and a suffix.
 */
package quatevio

internal abstract class ToStringBase {
    abstract fun transform(value: Any?): Any?
    override fun toString(): String {
        return "${javaClass.simpleName}@${CoroutineExceptions.a0(this)}"
    }
}
