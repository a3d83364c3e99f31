/*
 * Holds a type qualifier annotation paired with an Int applicability value.
 */
package quatevio

class TypeQualifierApplicability(
    val typeQualifier: AnnotationInfo,
    val applicability: Int
)
