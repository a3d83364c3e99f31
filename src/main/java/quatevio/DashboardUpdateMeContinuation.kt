/*
 * A suspend block that, once resumed, turns the API result held in the shared reference into a
 * Resource on the dashboard view model's userLiveData, storing the user on success.
 */
package quatevio

import com.orange.quatevio.domain.User
import kotlin.jvm.functions.Function2

class DashboardUpdateMeContinuation(private val viewModel: DashboardUpdateMeCoroutine, private val result: Ref.ObjectRef<Any?>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Continuation<Unit>, Any?>{
  
  public override fun invoke(value: Any?, completion: Continuation<Unit>): Any? =
    (create(value, completion) as DashboardUpdateMeContinuation).invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    Maps.throwOnFailure(result)
    
    viewModel.viewModel.apply {
      // The value is set rather than posted, so this must run on the main thread.
      userLiveData.value = when (val zr = this@DashboardUpdateMeContinuation.result.element) {
        is SuccessResult<*> -> {
          // The user manager is updated before the SUCCESS resource is published, so observers
          // reading it already see the new user.
          userManager.setUser(zr.data as User)
          Resource(ResourceStatus.SUCCESS, zr.data, null, null)
        }
        is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, zr.code, zr.error)
        else -> throw NoWhenBranchMatchedException()
      }
    }
    return Unit
  }

  /**
   * Builds a fresh instance sharing the same view model and result reference; invoke calls this
   * and then invokeSuspend.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
  return DashboardUpdateMeContinuation(viewModel, result,  completion as Continuation<Any?>) as Continuation<kotlin.Unit>
    
  }

}
