/*
 * Declares a class with no members, state or behavior.
 */
package quatevio

class EmptyHolder
