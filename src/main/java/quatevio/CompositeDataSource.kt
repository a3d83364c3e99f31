/*
 * Marker interface combining AnnotationOwner and AnnotationBase; it declares nothing of its own.
 */
package quatevio

interface CompositeDataSource : AnnotationOwner, AnnotationBase
