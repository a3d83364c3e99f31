/*
 * A base ViewModel that keeps coroutine jobs under string keys and cancels every one of them when
 * the ViewModel is cleared.
 */
package quatevio

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

abstract class JobViewModel(connectivityLiveData: ConnectivityLiveData) : ViewModel() {

    val connectivity = connectivityLiveData
    val jobs = hashMapOf<String, Job>()

    override fun onCleared() {
        jobs.forEach { it.value.cancel() }
    }
}
