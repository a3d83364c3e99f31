/*
 * Declares an empty singleton object with no members.
 */
package quatevio

object DefaultInstances
