/*
 * Empty marker interface that declares no methods, so implementing it only tags a type.
 */
package quatevio;

public interface Marker13 {
}
