/*
 * An empty interface that declares no members to implement.
 */
package quatevio

internal interface SpannableMarker
