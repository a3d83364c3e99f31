package quatevio

import timber.log.Timber

class LoadStateObserver<T>(
    val hideLoading: sd8<pb8>,
    val showLoading: sd8<pb8>,
    onSuccess: td8<in T, pb8>,
    onError: ud8<in Int, in String, pb8>
) : lw<Resource<T>> {
    val onSuccess: td8<T, pb8> = onSuccess as td8<T, pb8>
    val onError: ud8<Int, String, pb8> = onError as ud8<Int, String, pb8>

    override fun a(result: Resource<T>?) {
        val state = result?.status ?: return
        // Ordinal 0 is loading, 1 is success and 3 is error. Ordinal 2, a null result and a null
        // status do nothing.
        when (state.ordinal) {
            0 -> {
                showLoading.invoke()
                Timber.d("observer -> LOADING", *arrayOfNulls<Any>(0))
            }

            1 -> {
                hideLoading.invoke()
                (result.data as? List<*>)?.let {
                    Timber.d("observer -> SUCCESS, ${it.size} items", *arrayOfNulls<Any>(0))
                } ?: Timber.d("observer -> SUCCESS, 1 item", *arrayOfNulls<Any>(0))
                this.onSuccess.invoke(result.data as T)
            }

            3 -> {
                this.hideLoading.invoke()
                Timber.d("observer -> ERROR, ${result.error}", *arrayOfNulls<Any>(0))
                // A missing code becomes -1 and a missing message becomes an empty string.
                this.onError.e(
                    result.code ?: -1,
                    result.error?.message ?: ""
                )
            }
        }
    }
}
