/*
 * An implementation of Empty with no members, for wherever an Empty instance is needed.
 */
package quatevio

class EmptyImpl : Empty
