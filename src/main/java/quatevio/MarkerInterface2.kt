/*
 * Declares an empty interface with no members for types to implement.
 */
package quatevio

interface MarkerInterface2
