/*
 * Observes a Resource and routes it by status to the loading, success and error callbacks, logging
 * each step through Timber.
 */
package quatevio

import androidx.lifecycle.Observer
import timber.log.Timber

class LoadStateObserver<T>(
    val hideLoading: () -> Unit = {},
    val showLoading: () -> Unit = {},
    val onSuccess: (T) -> Unit,
    val onError: (Int, String) -> Unit
) : Observer<Resource<T>> {

    override fun onChanged(result: Resource<T>?) {
        // A null Resource or a null status is ignored without any callback.
        val state = result?.status ?: return
        // Branches on the status ordinal: 0 shows loading, 1 hides it and calls onSuccess, 3 hides
        // it and calls onError; ordinal 2 or any other makes no call.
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
                // A missing code becomes -1 and a missing error message becomes an empty string.
                this.onError.invoke(
                    result.code ?: -1,
                    result.error?.message ?: ""
                )
            }
        }
    }
}
