/*
 * Stateless singleton implementing Marker4, the same instance everywhere.
 */
package quatevio

public object EmptyProvider : Marker4
