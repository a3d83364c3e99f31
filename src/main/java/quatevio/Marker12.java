/*
 * An empty interface with no methods; implementing it only tags a type.
 */
package quatevio;

public interface Marker12 {
}
