/*
 * Keeps the suspended state of ChatMessageDao.replaceAllSuspendImpl. When resumed, it stores the
 * result, sets the top bit of label and calls that method again with itself.
 */
package quatevio

class ChatMessageDaoReplaceAllContinuation(private val repository: ChatMessageDao, completion: Continuation<Any?>?) : ContinuationImpl(completion) {

  var result: Any? = null
  var label = 0
  var spilledA: Any? = null
  var spilledB: Any? = null

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    label = label or Integer.MIN_VALUE

    return repository.replaceAllSuspendImpl(null, this)
  }

}
