/*
 * Declares an empty class with no members, constructors or behaviour.
 */
package quatevio

class Defaults
