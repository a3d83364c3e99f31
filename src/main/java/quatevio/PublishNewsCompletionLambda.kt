/*
 * A suspend lambda that reports a news publish outcome by passing a Resource built from
 * state.element to publishNewsResult.l. A SuccessResult becomes a SUCCESS resource carrying its
 * data. An ApiErrorResult first puts the messageRef text into messageView, then becomes an ERROR
 * resource with its code and error. invoke2 and invokeSuspend do the same work, and create builds
 * a fresh copy that shares owner and state, so the copy reads the same result.
 */
package quatevio

class PublishNewsCompletionLambda(val owner : PublishNewsCoroutine,
                                  val state: ObjectRef<* >,
                                  p3: Continuation<Any>) : SuspendLambda(2, p3),
    BinaryFunction<Any?, Any?, Any?>

{

    override fun invoke2(p1: Any?, p2: Any?): Any? {
        val rc = p2 as Continuation<*>
        rc.context

        owner.owner.viewModel.publishNewsResult.l(
            when(val publishResult = state.element as DefaultsBase){
                is SuccessResult -> Resource(ResourceStatus.SUCCESS, publishResult.data, null, null)
                is ApiErrorResult -> {
                    owner.messageView.setText(owner.messageRef.element as String)
                    Resource(ResourceStatus.ERROR, null, (state.element as ApiErrorResult).code, (state.element as ApiErrorResult).error)
                }
            }
        )
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        owner.owner.viewModel.publishNewsResult.l(
            when(val publishResult = state.element as DefaultsBase){
                is SuccessResult -> Resource(ResourceStatus.SUCCESS, publishResult.data, null, null)
                is ApiErrorResult -> {
                    owner.messageView.setText(owner.messageRef.element as String)
                    Resource(ResourceStatus.ERROR, null, (state.element as ApiErrorResult).code, (state.element as ApiErrorResult).error)
                }
            }
        )
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PublishNewsCompletionLambda(owner, state,
            completion as Continuation<Any>
        ) as Continuation<Unit>
    }

}
