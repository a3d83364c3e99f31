/*
 * Shared no-argument function object whose invocation does nothing and returns Unit.
 */
package quatevio

internal object UnitFunction : Function0<Unit> {

  override operator fun invoke() {}
}
