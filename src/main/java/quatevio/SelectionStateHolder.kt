package quatevio

/**
 * An AnnotationInfo over Any? that also reports whether it is selected.
 */
interface SelectionStateHolder : AnnotationInfo<Any?> {
    val isSelected: Boolean
}
