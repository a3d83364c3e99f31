package quatevio

/**
 * Declares an empty interface that adds no members to implementers.
 */
interface Marker7
