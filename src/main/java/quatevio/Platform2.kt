package quatevio

/**
 * Sealed, so every platform kind is a subclass declared in this module.
 */
sealed class Platform2(val name: String)
