/*
 * Provides a single stateless Marker instance with no members of its own.
 */
package quatevio

internal object DefaultMarker : Marker
