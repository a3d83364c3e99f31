/*
 * Sealed base for platforms, each carrying a name fixed at construction.
 */
package quatevio

sealed class Platform(val name: String)
