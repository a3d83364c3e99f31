/*
 * Abstract class with no members, usable only as a supertype.
 */
package quatevio

abstract class EmptyBase
