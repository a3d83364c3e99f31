/*
 * Holds MethodInfo entries keyed by string, in the order they were inserted.
 */
package quatevio

class EntryRegistry {
    val entries: MutableMap<String, MethodInfo> = LinkedHashMap()
}
