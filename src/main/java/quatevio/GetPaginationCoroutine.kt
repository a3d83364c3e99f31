/*
 * A suspend lambda that fetches the anchor-comment pagination for one notification id through the
 * owner's notification repository. invoke builds a fresh instance and starts it at label 0, which
 * makes the safeApiCall. If that call suspends, the coroutine later resumes at label 1 and returns
 * the delivered result unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class GetPaginationCoroutine(
    private val `$owner`: NewsCommentAnchorViewModel,
    private val `$notificationId`: UUID,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(1, `$completion`), Function1<Continuation<Any?>, Any?> {
  private var label: Int = 0

  public override operator fun invoke(p1: Continuation<Any?>): Any? =
      GetPaginationCoroutine(this.`$owner`, this.`$notificationId`, p1).invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    when(this.label) {
      0 -> {
        `$result`.getOrThrow()
        val notificationId = this.`$notificationId`
        // The label is advanced before the call, so a resumption lands in the branch that returns
        // the result rather than repeating the request.
        this.label = 1
        val repository = this.`$owner`.notificationInteractor.notificationRepository
        val pagination = repository.safeApiCall(
            GetAnchorCommentPaginationBlock(repository, notificationId, null),
            "Unable to GET /notifications/$notificationId/paginations", this)
        if (pagination === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return pagination
      }
      1 -> return `$result`.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
  }
}
