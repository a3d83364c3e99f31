/*
 * Maps an index to an lo8. createType resolves a class id with ej6.B1, builds a type-argument list
 * from typeTable, and pads it with zeros up to the count derived from that id. It then passes both
 * to container.d.c.m.a.
 */
package quatevio

class TypeArgumentsProvider11(
    private val container: tm9,
    private val typeTable: ha9
) : Function1<Int, lo8> {

    fun createType(index: Int): lo8 {
        val classId = ej6.B1(container.d.d, index)

        val typeArgumentList = ou9.c1(ou9.v0(ou9.W(typeTable, qm9(this)), rm9.h)) as ArrayList<Any?>

        val requiredTypeArgumentNumber = ou9.E(ou9.W(classId, pm9.j))
        // Pad the argument list up to the required count
        while (typeArgumentList.size < requiredTypeArgumentNumber) {
            // For example, 1 built argument and 3 required ones append two zeros; a list already
            // long enough is left unchanged.
            typeArgumentList.add(0)
        }

        return container.d.c.m.a(classId, typeArgumentList)
    }

    override fun invoke(index: Int): lo8 = createType(index)
}
