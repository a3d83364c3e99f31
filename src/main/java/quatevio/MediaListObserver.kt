/*
 * On each change, casts the value to an Event of media-list pairs and handles it under
 * QUATEVIO_MEDIA_LIST_KEY with a MediaListUpdater bound to this observer.
 */
package quatevio

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.orange.quatevio.domain.QuatevioMedia

class MediaListObserver<T>(
    val liveData: MediatorLiveData<Pair<List<QuatevioMedia>, Event<Boolean>>>,
    val viewModel: WritingViewModel2
) : Observer<T> {
    override fun onChanged(t: T) {
        @Suppress("UNCHECKED_CAST")
        (t as Event<Pair<List<QuatevioMedia>, Event<Boolean>>>).handle("QUATEVIO_MEDIA_LIST_KEY", MediaListUpdater(this))
    }
}
