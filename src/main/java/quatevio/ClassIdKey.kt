/*
 * Map key whose equality and hash use only classId, ignoring extraId.
 */
package quatevio

class ClassIdKey(val classId: ClassId, val extraId: ClassData?) {
    override fun equals(other: Any?): Boolean = other is ClassIdKey && classId == other.classId

    override fun hashCode(): Int = classId.hashCode()
}
