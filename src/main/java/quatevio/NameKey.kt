/*
 * A key whose equality and hash use only name, ignoring payload.
 */
package quatevio

class NameKey(
    val name: DeclarationName,
    val payload: KeyPayload
) {
    override fun equals(other: Any?) = other is NameKey && name == other.name
    override fun hashCode() = name.hashCode()
}
