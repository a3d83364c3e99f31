/*
 * Adapts a call for a suspending caller. The call is first wrapped by the configured adapter and
 * then linked through an ApiCallback to a cancellable continuation built on the intercepted caller
 * continuation. The method returns whatever that continuation yields, which may be the
 * COROUTINE_SUSPENDED marker. Any exception during this setup goes to CoroutineExceptions together
 * with the caller's continuation.
 */
package quatevio;

import kotlin.jvm.internal.Intrinsics;

public final class SuspendCallAdapter<ResponseT> extends RequestAdapter<ResponseT, Object> {
    public final Adapter<ResponseT, Call<ResponseT>> callAdapter;

    public SuspendCallAdapter(RetrofitInstance retrofitInstance, HttpCallFactory httpCallFactory, ParamConverter<ResponsePayload, ResponseT> paramConverter, Adapter<ResponseT, Call<ResponseT>> adapter) {
        super(retrofitInstance, httpCallFactory, paramConverter);
        this.callAdapter = adapter;
    }

    @Override // quatevio.RequestAdapter
    public Object adapt(Call<ResponseT> call, Object[] objArr) {
        Call<ResponseT> adapt = this.callAdapter.adapt(call);
        // The continuation is passed as the last argument of the suspending call.
        Continuation<?> continuation = (Continuation) objArr[objArr.length - 1];
        try {
            CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(RuntimeHelpers.intercepted(continuation), 1);
            // A CoroutineAction holding the adapted call is handed to the continuation before the
            // callback is attached to the call.
            cancellableContinuationImpl.s(new CoroutineAction(4, adapt));
            adapt.d0(new ApiCallback(cancellableContinuationImpl));
            Object r = cancellableContinuationImpl.r();
            // Intrinsics.e is called on the frame only when the result is the suspension marker; r
            // is returned unchanged either way.
            if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
                Intrinsics.e(continuation, "frame");
            }
            return r;
        } catch (Exception e) {
            return CoroutineExceptions.suspendAndThrow(e, continuation);
        }
    }
}
