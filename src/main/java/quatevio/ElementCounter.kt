package quatevio

import kotlin.coroutines.CoroutineContext

/**
 * A folding step in the shape taken by CoroutineContext.fold that updates a count only for
 * StateSerializer elements.
 */
object ElementCounter : (Any?, CoroutineContext.Element) -> Any? {

  override fun invoke(count: Any?, ele: CoroutineContext.Element): Any? {
    return when (ele) {
      is StateSerializer -> {
        // A non-Int count is read as 1. For example, a count of null returns 2, a count of 0
        // returns the element itself, and any other element type passes the count through
        // unchanged.
        val inCount = count as? Int ?: 1
        if (inCount == 0) ele else inCount + 1
      }
      else -> count
    }
  }
}
