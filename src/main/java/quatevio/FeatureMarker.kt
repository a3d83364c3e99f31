/*
 * Marker interface that adds no members of its own to Tagged3.
 */
package quatevio

interface FeatureMarker : Tagged3
