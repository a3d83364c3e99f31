/*
 * An empty sealed base type, so only its declared subclasses can extend it.
 */
package quatevio

sealed class DefaultConstructorBaseAlt
