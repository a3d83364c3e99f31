/*
 * An abstract subclass of xy9 that adds no members of its own.
 */
package quatevio

abstract class AbstractTypeHolder : xy9()
