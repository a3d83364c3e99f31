/*
 * Empty interface with no members, which types can implement as a marker.
 */
package quatevio

interface Tagged2
