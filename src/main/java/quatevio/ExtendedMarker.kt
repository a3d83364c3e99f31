/*
 * Extends Describable and adds no members of its own.
 */
package quatevio

interface ExtendedMarker : Describable
