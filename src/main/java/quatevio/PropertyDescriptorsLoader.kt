/*
 * For a name, parses the scope's stored bytes into q99 protos, converts each to an sp8, hands the
 * list to scope.k and returns it through ou9.B.
 */
package quatevio

import java.io.ByteArrayInputStream

internal class PropertyDescriptorsLoader(private val scope: ho9) : (zc9) -> Collection<sp8> {
    override fun invoke(name: zc9): Collection<sp8> {
        val parser: je9<q99> = q99.z
        val bytes = scope.c[name]
        // Serialized property protos are parsed lazily from the stored bytes
        val protos: Iterable<q99> = if (bytes != null) {
            val stream = ByteArrayInputStream(bytes)
            generateSequence(bo9(stream, scope, parser)).toList()
        } else {
            emptyList()
        }
        val propertyList = ArrayList<sp8>()
        for (proto in protos) {
            propertyList.add(scope.l.b.g(proto))
        }
        scope.k(name, propertyList)
        return ou9.B(propertyList)
    }
}
