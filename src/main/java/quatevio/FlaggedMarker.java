/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package quatevio;

public interface FlaggedMarker {
}
