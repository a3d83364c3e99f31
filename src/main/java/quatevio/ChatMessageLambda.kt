/*
 * Function object that returns an AnnotationSet's annotation looked up by the stored FqName.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class ChatMessageLambda(private val block: FqName) : Lambda<FqName?>(1), (AnnotationSet) -> FqName? {
    override fun invoke(it: AnnotationSet): FqName? {
        return it.getAnnotation(block)
    }
}
