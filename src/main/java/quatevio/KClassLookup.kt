package quatevio

/**
 * Loads the data of a [KotlinBinaryClass] through a [KotlinClassHandler].
 *
 * @property reflection Handler that processes the given class.
 */
class KClassLookup(private val reflection: KotlinClassHandler) : (KotlinBinaryClass) -> Any? {
    override fun invoke(kotlinClass: KotlinBinaryClass): Any? {
        return KotlinClassHandler.load(reflection, kotlinClass)
    }
}
