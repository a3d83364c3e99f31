/*
 * Stateless single instance implementing Marker7.
 */
package quatevio

object MarkerSingleton : Marker7
