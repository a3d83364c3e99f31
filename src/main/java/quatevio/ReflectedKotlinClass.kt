/*
 * Pairs a Java Class with an m79 header built by reading that class. Because the constructor is
 * private, fromClass is the only way to create one. fromClass runs ru8.b over the class with a
 * fresh v79, builds an m79 from the v79's fields, and returns null when no header can be formed.
 * Equality and hash code use only klass, so two instances for the same class match even if their
 * headers differ.
 */
package quatevio

class ReflectedKotlinClass private constructor(klass: Class<*>, header: m79) : z69 {
    val klass: Class<*>
    val header: m79

    init {
        this.klass = klass
        this.header = header
    }

    fun getClassId(): vc9 = ev8.b(klass)

    /**
     * Turns a binary name into a resource-style path: a.b.C gives a/b/C.class, and nested classes
     * keep their $ separator.
     */
    fun getFilePath(): String = klass.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean {
        if (other is ReflectedKotlinClass) {
            return klass == other.klass
        }
        return false
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return ReflectedKotlinClass::class.java.name + ": " + klass
    }

    companion object {
        @JvmStatic
        fun fromClass(klass: Class<*>): ReflectedKotlinClass? {
            val visitor = v79()
            ru8.b(klass, visitor)
            // Builds the header from the visited metadata; null when it is missing or unusable
            val header: m79?
            val kind = visitor.i
            val versionArray = visitor.a
            // If i or a is still null after ru8.b runs, no header is built and null is returned.
            if (kind != null && versionArray != null) {
                val sc = sc9(versionArray, (visitor.d and 8) != 0)
                if (!sc.b()) {
                    // When sc.b() is false, f's value moves into the h slot and f is cleared
                    // before the header is built.
                    visitor.h = visitor.f
                    visitor.f = null
                } else if ((kind == l79.CLASS || kind == l79.FILE_FACADE ||
                        kind == l79.MULTIFILE_CLASS_PART) && visitor.f == null
                ) {
                    // Reached when sc.b() is true, kind is CLASS, FILE_FACADE or
                    // MULTIFILE_CLASS_PART, and f is null.
                    return null
                }
                header = m79(
                    kind,
                    sc,
                    visitor.b ?: nc9.f,
                    visitor.f,
                    visitor.h,
                    visitor.g,
                    visitor.c,
                    visitor.d,
                    visitor.e
                )
            } else {
                header = null
            }
            if (header != null) {
                return ReflectedKotlinClass(klass, header)
            }
            return null
        }
    }
}
