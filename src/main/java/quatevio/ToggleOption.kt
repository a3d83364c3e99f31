/*
 * Sealed base whose subclasses each carry an enabled flag fixed at construction.
 */
package quatevio

sealed class ToggleOption(val enabled: Boolean)
