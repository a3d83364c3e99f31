/*
 * Adds one to total and ignores the element, so folding with it counts elements.
 */
package quatevio

object IntAddFunction : (Int, CoroutineContextElement) -> Int {
  override fun invoke(total: Int, ctxElement: CoroutineContextElement): Int =
      total + 1
}
