/*
 * Two states telling whether a list is read-only or mutable.
 */
package quatevio

enum class ListMutability { READ_ONLY, MUTABLE }
