/*
 * Marker interface with no members, so implementing it costs nothing.
 */
package quatevio;

public interface TaggedMarker {
}
