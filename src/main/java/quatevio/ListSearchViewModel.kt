package quatevio

import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat

/**
 * All SearchDelegate members forward to config.
 */
abstract class ListSearchViewModel<T : Parcelable>(
    val config: SearchDelegate<T>,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData), SearchDelegate<T> by config {

    val results = kw<Resource<List<T>>>()

    fun search(query: String, excludeIds: IntArray) {
        // A new search overwrites the stored job even while the previous one still runs.
        jobs["INFO_SEARCH"] = ou9.r0(MediaSessionCompat.b0(this), dispatchers.io, null, InfoSearchJob(this, query, excludeIds, null), 2, null)
    }

}
