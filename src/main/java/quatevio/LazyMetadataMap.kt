/*
 * Lazily builds annotation metadata from the owner's source. An array value or a single value is
 * converted to a constant and stored under the modality key; any other source, or a null
 * conversion, gives an empty map, never null.
 */
package quatevio

class LazyMetadataMap(private val owner: LazyAnnotationDescriptor) : () -> Map<DescriptorModality, ConstantValue<*>>? {
            override fun invoke(): Map<DescriptorModality, ConstantValue<*>>? {
                val topLevelSource: AnnotationValue? = owner.source
                val metadataValue: ConstantValue<*>? = when (topLevelSource) {
                    is ArrayAnnotationValue -> ConstantConverter.convert(topLevelSource.toAnnotationValues())
                    is CommentEventSource -> ConstantConverter.convert(topLevelSource.toAnnotationValue())
                    else -> null
                }

                return metadataValue?.let { mapOf(AnnotationConstants.modality to it) }.orEmpty()
            }
        }
