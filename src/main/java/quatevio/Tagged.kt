/*
 * A marker interface with no members; it requires nothing of implementers.
 */
package quatevio

interface Tagged
