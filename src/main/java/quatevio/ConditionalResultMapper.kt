/*
 * A list node whose transform ignores its input and returns null when the checker passes,
 * otherwise CONDITION_FALSE.
 */
package quatevio

class ConditionalResultMapper(
  `$listNode`: ListHeadNode, job: ListHeadNode,
  private val `$checker`: ResultChecker
) : RemovableListNode(job) {
  override fun transform2(o: Any?): Any? {
    return if (this.`$checker`.check())
      null
    else
      TransitionResult.CONDITION_FALSE
  }
}
