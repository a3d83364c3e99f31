/*
 * Sealed subtype of IntentRoute; only code in this package and module can extend it.
 */
package quatevio

sealed class DefaultConstructorBase : IntentRoute()
