package quatevio

/**
 * Marker interface with no members; implementers are recognised by type alone.
 */
interface ExtensionMarker
