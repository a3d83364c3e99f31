package quatevio

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Returns the observer, so the caller can remove it later.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: (T) -> Unit): Observer<T> =
    Observer<T> { observer(it) }.also { liveData.observe(this, it) }

/**
 * Runs the handler once per event for this key.
 */
fun <T> LifecycleOwner.observeEvent(liveData: LiveData<Event<T>>, key: String = "", handler: (T) -> Unit): Observer<Event<T>> =
    observe(liveData) { it.handle(key, handler) }

/**
 * Loading calls onLoading; success and error first call hideLoading, then onSuccess with the data
 * or onError with the code (-1 when there is none) and the message ("" when there is none).
 */
fun <T> LifecycleOwner.observeResult(
    liveData: LiveData<Resource<T>>,
    hideLoading: () -> Unit = {},
    onLoading: () -> Unit = {},
    onSuccess: (T) -> Unit = {},
    onError: (Int, String) -> Unit = { _, _ -> }
): Observer<Resource<T>> = @Suppress("UNCHECKED_CAST") (observe(liveData as LiveData<Resource<T>?>) { resource ->
    // A screen may clear its result (null) once it has shown it: that is no new result
    when (resource?.status) {
        null -> Unit
        ResourceStatus.LOADING -> onLoading()
        ResourceStatus.SUCCESS -> {
            hideLoading()
            @Suppress("UNCHECKED_CAST")
            onSuccess(resource.data as T)
        }
        ResourceStatus.ERROR -> {
            hideLoading()
            onError(resource.code ?: -1, resource.error?.message ?: "")
        }
    }
} as Observer<Resource<T>>)
