/*
 * Interface with no members, which types can implement purely as a marker.
 */
package quatevio

interface EmptyMarker6
