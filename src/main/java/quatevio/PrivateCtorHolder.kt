/*
 * Declares a class with only a private empty constructor and no members.
 */
package quatevio

class PrivateCtorHolder private constructor(){}
