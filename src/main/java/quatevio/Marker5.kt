/*
 * An empty generic interface with no members.
 */
package quatevio

interface Marker5<T> {

}
