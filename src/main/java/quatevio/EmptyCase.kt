/*
 * A single shared instance of DefaultConstructorBaseAlt with no members of its own.
 */
package quatevio

object EmptyCase : DefaultConstructorBaseAlt()
