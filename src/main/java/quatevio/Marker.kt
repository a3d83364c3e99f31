/*
 * Declares no members; implementing it adds only the type itself.
 */
package quatevio

interface Marker
