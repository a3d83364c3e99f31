/*
 * Returns true only when the first argument is false and the second is true.
 */
package quatevio

object NegatedAndPredicate : (Boolean, Boolean) -> Boolean {
  override fun invoke(p1: Boolean, p2: Boolean): Boolean {
    return !p1 && p2
  }
}
