/*
 * Declares an empty singleton object with no members or state.
 */
package quatevio

object InstanceHolder
