/*
 * A marker interface extending TypeMarker that adds no members.
 */
package quatevio

interface AnnotatedTypeMarker : TypeMarker
