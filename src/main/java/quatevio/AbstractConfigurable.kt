/*
 * Declares an abstract subtype of AnnotationBase that adds no members.
 */
package quatevio

abstract class AbstractConfigurable : AnnotationBase
