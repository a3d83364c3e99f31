package quatevio

import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.domain.Moderation
import kotlinx.coroutines.launch

class ModerationViewModel constructor(
    val repository: ModerationRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val moderations = kw<Resource<Moderation>>()

    fun loadModeration(assetId: Int?) {
        // A null asset id does nothing.
        assetId?.let {
            // One job key per asset, e.g. asset 42 gives GET_MODERATION_42_JOB.
            val key = String.format("GET_MODERATION_%d_JOB", assetId)
            val job = jobs[key]
            // A running load for the same asset is never started twice; finished jobs are
            // replaced.
            if (job == null || !job.isActive) {
                jobs[key] = MediaSessionCompat.b0(this).launch(dispatcherProvider.io) {
                    ModerationContinuation(this@ModerationViewModel, assetId)()
                }
            }
        }
    }
}
