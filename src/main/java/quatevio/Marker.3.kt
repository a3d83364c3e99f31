package quatevio

/**
 * Declares no members, and the type parameter T is not used inside it.
 */
interface Marker<T>
