/*
 * Declares an object with no members and a single shared instance.
 */
package quatevio

object Singleton
