/*
 * Marker interface extending MarkerBase with no members of its own.
 */
package quatevio

interface Marker3 : MarkerBase {}
