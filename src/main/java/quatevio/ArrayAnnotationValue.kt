/*
 * Wraps an array-valued annotation argument. On every read, annotationValues converts the raw
 * elements into typed value objects, each chosen by the element's runtime class.
 */
package quatevio

public class ArrayAnnotationValue(aType: DescriptorModality?, public val values: Array<Any?>) : AnnotationValueBase(aType), ArrayAnnotationArgument {
        public val annotationValues: List<AnnotationValueBase>
            get() {
                return values.map { value ->
                    val nonNullValue = value!!
                    when {
                        nonNullValue.javaClass.isEnumClass() -> EnumValue(null, nonNullValue as Enum<*>)
                        nonNullValue is Annotation -> ReflectAnnotation(null, nonNullValue)
                        @Suppress("UNCHECKED_CAST")
                        nonNullValue is Array<*> -> ArrayAnnotationValue(null, nonNullValue as Array<Any?>)
                        nonNullValue is Class<*> -> ClassAnnotationValue(null, nonNullValue)
                        else -> ConstantValueDescriptor(null, nonNullValue)
                    }
                }
            }
    }
