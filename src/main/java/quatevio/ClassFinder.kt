/*
 * Turns the request's class id into a JVM binary class name and loads it through the given class
 * loader, wrapping a found class in tv8 or returning null.
 */
package quatevio

class ClassFinder(val classLoader: ClassLoader) {
    fun findClass(request: kx8): c39? {
        val classId = request.a
        val packageFqName = classId.h()
        val className = classId.i().b()
        // Replacing '.' with '$' turns a dotted name such as Outer.Inner into the binary form
        // Outer$Inner.
        val finalName = className.replace('.', '$')
        val finalFqName = if (packageFqName.d()) {
            finalName
        } else
            packageFqName.b() + '.'.toString() + finalName

        return classLoader.findClassOrNull(finalFqName)
            ?.let(::tv8)
    }
}
