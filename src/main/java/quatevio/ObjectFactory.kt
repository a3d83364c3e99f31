/*
 * Single-method interface, usable as a lambda, that creates a CreatedObject from a
 * TypeVariableHolder.
 */
package quatevio

internal fun interface ObjectFactory {

  fun create(holder: TypeVariableHolder): CreatedObject
}
