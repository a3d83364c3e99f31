/*
 * A ResultHandler subclass that declares no members of its own.
 */
package quatevio

class DefaultResultHandler : ResultHandler()
