/*
 * Marker interface with type parameter R and no members.
 */
package quatevio

interface ValueProvider<R>
