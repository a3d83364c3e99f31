/*
 * Marker interface that extends BaseMarker and declares no members.
 */
package quatevio

interface Marker11:BaseMarker
