/*
 * A marker interface with no members, used only to tag types.
 */
package quatevio

internal interface EmptyMarker2
