/*
 * Declares an empty interface with no members of its own.
 */
package quatevio;

public interface Marker15 {
}
