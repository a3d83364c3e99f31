/*
 * Marker interface that extends ItemState and declares nothing more.
 */
package quatevio

interface KotlinTypeAnnotationsMarker : ItemState
