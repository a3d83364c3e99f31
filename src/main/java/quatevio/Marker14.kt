/*
 * Declares an empty marker interface with no members to implement.
 */
package quatevio

interface Marker14 {
}
