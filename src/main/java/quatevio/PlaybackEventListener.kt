package quatevio

/**
 * Adds no members of its own to ParseCancellable.
 */
interface PlaybackEventListener : ParseCancellable
