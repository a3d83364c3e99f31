/*
 * Declares an abstract class with an empty private constructor and no members.
 */
package quatevio

abstract class ConstructorBase private constructor(){}
