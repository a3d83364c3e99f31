/*
 * Declares an empty marker interface with no methods to implement.
 */
package quatevio;

public interface Marker {}
