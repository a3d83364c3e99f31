/*
 * A TypeSubstitution that maps no key: every lookup returns null, and isEmpty always reports true.
 */
package quatevio

class EmptyTypeSubstitution : TypeSubstitution() {
    override fun get(key: TypeKey): TypeDescriptor? = null

    override fun isEmpty(): Boolean = true

    override fun toString(): String = "Empty TypeSubstitution"
}
