/*
 * Serializer over Unit data that hands base to AbstractSerializer and throws IllegalStateException
 * whenever it visits a constructor.
 */
package quatevio

class ConstructorRejectingSerializer(
        outer: ClassTypeSource?,
        base: ClassTypeSource?
) : AbstractSerializer<Unit>(base) {

    override fun visitConstructor(descriptor: MarkerBase2, data: Unit) {
        throw IllegalStateException("No constructors should appear here: $descriptor")
    }
}
