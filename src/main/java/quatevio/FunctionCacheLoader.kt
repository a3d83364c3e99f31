/*
 * Given a descriptor, reads its bytes from context.b, parses them with f99.z into f99 items and
 * maps each through context.l.b.f. It then records the list with context.j and returns ou9.B of
 * it. When context.b holds no bytes for the descriptor, ec8.h is iterated instead of parsing.
 */
package quatevio

import java.io.ByteArrayInputStream

class FunctionCacheLoader(val context: ho9) : ke8(1), td8<zc9, Any?> {
    override fun invoke(descriptor: zc9): Any? {
        val parser: je9<f99> = f99.z
        val byteArray = this.context.b.get(descriptor) as ByteArray?
        val flattenIfNeeded: Iterable<*> = if (byteArray != null) {
            val inputStream = ByteArrayInputStream(byteArray)
            ou9.a1(ou9.X(ao9(inputStream, this.context, parser)))
        } else {
            ec8.h
        }
        val arrayList = ArrayList<eu8>()
        for (function in flattenIfNeeded as Iterable<f99>) {
            arrayList.add(this.context.l.b.f(function))
        }
        // The mapped list is recorded with context.j before the wrapped value is returned.
        this.context.j(descriptor, arrayList)
        return ou9.B(arrayList)
    }
}
