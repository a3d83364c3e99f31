/*
 * A string name carrying a type parameter, which prints as the bare name.
 */
package quatevio

class TypedName<T>(val name: String) {
    override fun toString(): String = name
}
