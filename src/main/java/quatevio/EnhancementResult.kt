/*
 * Pairs a possibly null result with an optional annotation set.
 */
package quatevio

data class EnhancementResult<out T>(
    val result: T?,
    val enhancementAnnotations: AnnotationSet?
)
