/*
 * Exposes Class.getComponentType as a function value: array class to element class, else null.
 */
package quatevio

val ClassComponentTypeFunction = Class<*>::getComponentType
