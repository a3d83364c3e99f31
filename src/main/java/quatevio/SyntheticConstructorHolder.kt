/*
 * Declares a class with only a private constructor and no members, so no instance is ever created.
 */
package quatevio

class SyntheticConstructorHolder private constructor()
