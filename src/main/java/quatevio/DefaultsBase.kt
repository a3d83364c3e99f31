/*
 * A sealed root type, covariant in T, with no members of its own.
 */
package quatevio

sealed class DefaultsBase<out T>
