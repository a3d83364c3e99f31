/*
 * Wraps an enum constant and exposes its name through zc9.e.
 */
package quatevio

class EnumValue(annotationClass: zc9?, val value: Enum<*>) : gv8(annotationClass),
        h39 {
    val toName: zc9
        get() = zc9.e(value.name)
}
