/*
 * A suspend lambda that writes a list of chat messages into the cache. At label 0 it passes the
 * DAO's database and an InsertMessagesCallable for the messages to MediaSessionCompat.Q0. If that
 * suspends, the coroutine resumes at label 1, rethrows any failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import android.support.v4.media.session.MediaSessionCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SetMessageListInCacheCoroutine(
    private val `$owner`: ChatRepository,
    private val `$messages`: List<Any?>,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(2, `$completion`), Function2<Any?, Any?, Any?> {
  private var label: Int = 0

  public override fun invoke(o: Any?, o2: Any?): Any? =
      SetMessageListInCacheCoroutine(this.`$owner`, this.`$messages`, o2 as Continuation<Any?>)
          .invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    when(this.label) {
      0 -> {
        `$result`.getOrThrow()
        val dao = this.`$owner`.chatMessageDao
        val messages = this.`$messages`
        // The label is set before the call, so a resumption goes to branch 1 instead of inserting
        // again.
        this.label = 1
        // The DAO is cast to its concrete class to reach its database, so any other implementation
        // throws ClassCastException.
        val daoImpl = dao as ChatMessageDaoImpl
        if (MediaSessionCompat.Q0(daoImpl.database, InsertMessagesCallable(daoImpl, messages), this) ===
            COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }
      1 -> {
        `$result`.getOrThrow()
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }

  /**
   * Builds a new instance from the captured owner and messages, ignoring the first argument.
   */
  public override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> =
      SetMessageListInCacheCoroutine(this.`$owner`, this.`$messages`, completion as Continuation<Any?>)
          as Continuation<Unit>
}
