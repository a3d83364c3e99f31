package quatevio

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.orange.quatevio.domain.QuatevioMedia

/** A list chosen as a whole replaces the draft's media. */
class SelectedMediaObserver(val liveData: MediatorLiveData<Pair<List<QuatevioMedia>, Event<Boolean>>>) :
    Observer<Event<List<QuatevioMedia>>> {
    override fun onChanged(value: Event<List<QuatevioMedia>>) {
        value.handle("QUATEVIO_SELECTED_MEDIA_KEY") { liveData.value = it to Event(false) }
    }
}

/** Once the draft is sent its media is dropped. */
class MediaSubmitObserver(val liveData: MediatorLiveData<Pair<List<QuatevioMedia>, Event<Boolean>>>) :
    Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        value.handle("QUATEVIO_MEDIA_SUBMIT_KEY") { liveData.value = emptyList<QuatevioMedia>() to Event(false) }
    }
}
