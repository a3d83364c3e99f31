/*
 * Declares an empty interface; implementing it adds no members.
 */
package quatevio

interface Marker4
