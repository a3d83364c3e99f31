/*
 * Answers substitution lookups from a fixed map. It is empty exactly when the map is, and null is
 * returned for absent keys. The approximation flag is returned as given.
 */
package quatevio

internal class MapBackedSubstitution(entries: Map<TypeKey, TypeDescriptor>, approximateCapturedTypes: Boolean) : TypeSubstitution() {
    override fun isEmpty(): Boolean {
        return entries.isEmpty()
    }

    override fun approximateCapturedTypes(): Boolean {
        return approximate
    }

    override fun get(key: TypeKey): TypeDescriptor? {
        return entries[key]
    }

    val entries: Map<TypeKey, TypeDescriptor> = entries
    val approximate: Boolean = approximateCapturedTypes

}
