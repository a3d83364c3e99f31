/*
 * A singleton wv9 instance built with the name "Int", sv9.h and null.
 */
package quatevio

object IntPrimitiveType : wv9("Int", sv9.h, null) {
}
