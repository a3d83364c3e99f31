/*
 * A marker interface that adds nothing to EventSource, so comment event sources can be typed
 * separately.
 */
package quatevio

interface CommentEventSource : EventSource
