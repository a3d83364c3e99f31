/*
 * Declares an empty class with no members, state or behavior.
 */
package quatevio

class EmptyStub
