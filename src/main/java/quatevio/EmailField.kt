/*
 * Singleton Platform object built with the string argument "email".
 */
package quatevio

object EmailField : Platform("email")
