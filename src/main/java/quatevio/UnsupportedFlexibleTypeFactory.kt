/*
 * FlexibleTypeFactory whose only method always throws IllegalArgumentException, so any attempt to
 * create a flexible type through it fails.
 */
package quatevio

object UnsupportedFlexibleTypeFactory : FlexibleTypeFactory {
    override fun createFlexibleType(
        proto: ProtoMessageLite,
        flexibleId: String,
        lowerBound: SimpleType,
        upperBound: SimpleType
    ): KotlinType {
        throw IllegalArgumentException("This method should not be used.")
    }
}
