/*
 * Named annotation argument that holds a Java reflection annotation as its value.
 */
package quatevio

import java.lang.annotation.Annotation

class ReflectAnnotation(name: Name, val annotation: Annotation) : NamedReflectArgument(name), AnnotationArgument
