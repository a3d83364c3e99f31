/*
 * Declares an interface that adds no members to MarkerBase2.
 */
package quatevio

interface NewsMarkerType : MarkerBase2
