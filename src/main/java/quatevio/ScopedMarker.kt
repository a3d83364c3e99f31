/*
 * Extends gu9 without adding any member of its own.
 */
package quatevio

interface ScopedMarker : gu9
