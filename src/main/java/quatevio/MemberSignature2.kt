/*
 * A member signature made of a name and a descriptor. Its string form is their plain
 * concatenation, and equality and hashing use both parts.
 */
package quatevio

class MemberSignature2(@JvmField val name: String, @JvmField val desc: String) : MemberSignatureBase() {
    override fun asString(): String = name + desc

    override fun simpleName(): String = name

    override fun descriptor(): String = desc

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is MemberSignature2 &&
                other.name == name &&
                other.desc == desc

    override fun hashCode(): Int = 31 * name.hashCode() + desc.hashCode()
}
