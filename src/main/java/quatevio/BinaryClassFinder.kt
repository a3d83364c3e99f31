/*
 * Finds binary classes by passing each lookup, along with its owner and class list, to
 * JavaClassFinderImpl; clearing caches does nothing.
 */
package quatevio

import java.util.ArrayList

class BinaryClassFinder(
    val owner: JavaClassFinderImpl,
    val classes: ArrayList<Any?>
) : KotlinJvmBinaryClassFinder {
    
    override fun findClass(classId: ClassId, source: JvmMetadataVersion): BinaryClassVisitor? =
        JavaClassFinderImpl.findClassBySignature(owner, classId, source, classes)
    
    override fun clearCaches() {
    }

}
