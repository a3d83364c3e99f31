/*
 * An empty sealed base type, so only its declared subclasses may extend it.
 */
package quatevio

sealed class DefaultConstructorBase
