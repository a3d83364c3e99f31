/*
 * Runs viewModel's retry. It gets a flow from the repository and sets its context to d0a.b. It
 * then wraps the flow through p3a with 3 and UnavailableRetryPredicate, then r3a, then l3a with
 * UnavailableErrorCatcher, and collects it into UnavailableRetryCollector. j is a three-state
 * machine on label: 0 creates a ue8 with h set to 1000 and requests the flow, 1 resumes with the
 * flow and builds the chain, and 2 resumes after collection and returns pb8.a.
 */
package quatevio

@id8(
    c = "com.orange.quatevio.ui.feature.unavailable.UnavailableViewModel\$retryCall\$1",
    f = "UnavailableViewModel.kt",
    l = [53, 85],
    m = "invokeSuspend"
)
class UnavailableRetryCoroutine(
    val viewModel: UnavailableViewModel,
    completion: rc8<Any?>?
) : ld8(2, completion), ud8<Any?, Any?, Any?> {

    var delayTimer: ue8? = null
    var label = 0

    override fun e(o: Any?, o1: Any?): Any? {
        val completion = o1 as rc8<Any?>
        return UnavailableRetryCoroutine(viewModel, completion).j(pb8.a)
    }

    override fun j(obj: Any?): Any? {
        var result = obj
        val delayTimer: ue8
        val coroutineSuspended = bd8.COROUTINE_SUSPENDED
        if (this.label != 0) {
            if (this.label != 1) {
                if (this.label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Utils.throwOnFailure(result)
                return pb8.a
            }
            // On resume the timer comes back from the field, since the local from the first pass
            // no longer exists.
            delayTimer = this.delayTimer as ue8
            Utils.throwOnFailure(result)
        } else {
            Utils.throwOnFailure(result)
            delayTimer = ue8()
            delayTimer.h = 1000L
            val repository = viewModel.repository
            // delayTimer is kept in a field so the label 1 branch can read it back after a
            // suspension.
            this.delayTimer = delayTimer
            this.label = 1
            result = s3a(UnavailableRepositoryFlow(repository, null))
            if (result === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        var flow = result as h3a
        val context = d0a.b
        // A context holding a y0a.f element is refused with IllegalArgumentException before any
        // flow is built.
        if (context.get(y0a.f) != null) {
            throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
        }
        // When the context equals zc8.h, the flow is used unchanged.
        if (!ie8.a(context, zc8.h)) {
            if (flow is v3a) {
                val channelFlow = flow
                val newContext = context.plus(channelFlow.a)
                // capacity starts at -3 and takes oldCapacity when that differs from -3, so it
                // always ends equal to channelFlow.b; only a changed context or overflow can
                // trigger the rebuild below.
                var capacity = -3
                val oldCapacity = channelFlow.b
                if (oldCapacity != -3) {
                    capacity = oldCapacity
                }
                val overflow = channelFlow.c
                if (!ie8.a(newContext, channelFlow.a) || capacity != channelFlow.b || overflow != channelFlow.c) {
                    val operator = flow as x3a
                    flow = x3a(operator.d, newContext, capacity, overflow)
                }
            } else {
                // Any flow that is not a v3a is wrapped in x3a with capacity 0 and a null
                // overflow.
                flow = x3a(flow, context, 0, null, 12)
            }
        }
        val retryPredicate = UnavailableRetryPredicate(delayTimer, null)
        val retried = p3a(3L, retryPredicate, null)
        val retrying = r3a(flow, retried)
        val errorCatcher = UnavailableErrorCatcher(null)
        val caught = l3a(retrying, errorCatcher)
        val collector = UnavailableRetryCollector(this)
        // Clearing the field drops this object's reference to the timer; retryPredicate already
        // holds it.
        this.delayTimer = null
        // label 2 makes a resume after collection return pb8.a directly.
        this.label = 2
        if (caught.a(collector, this) === coroutineSuspended) {
            return coroutineSuspended
        }
        return pb8.a
    }

    override fun h(o: Any?, completion: rc8<*>): rc8<pb8> {
        return UnavailableRetryCoroutine(viewModel, completion as rc8<Any?>) as rc8<pb8>
    }
}
