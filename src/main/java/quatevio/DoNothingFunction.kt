/*
 * A shared one-argument function that ignores its argument and returns Unit.
 */
package quatevio

object DoNothingFunction : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    return
  }
}
