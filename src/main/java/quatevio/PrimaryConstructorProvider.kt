/*
 * If classData.o.a() holds, returns a yg9 built from classData and aq8.a after calling w0 with
 * classData.h(). Otherwise it hands the first entry of classData.B.t whose k fails mb9.l.d, with
 * true, to classData.p.b.e. If no entry qualifies, it returns null.
 */
package quatevio

class PrimaryConstructorProvider(private val classData: un9) :
    Function0<Any?> {
    override fun invoke(): Any? {
        if (classData.o.a())
            return yg9(
                classData,
                aq8.a
            ).apply {
                w0(classData.h())
            }

        val primaryConstructor = classData.B.t.firstOrNull { constructorProto ->
            !mb9.l.d(constructorProto.k)
        }

        return primaryConstructor?.let {
            with(classData) {
                p.b.e(
                    it,
                    true
                )
            }
        }
    }
}
