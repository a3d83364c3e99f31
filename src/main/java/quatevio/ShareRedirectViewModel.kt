package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.orange.quatevio.data.cache.QuatevioDatabase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Where a shared link or text leads (ShareRedirectActivity): a signed-in user who accepted the
 * charter goes to what was shared, anyone else to the login first.
 */
class ShareRedirectViewModel(
    val userRepository: UserRepository,
    val dispatchers: CoroutineDispatchers,
    val database: QuatevioDatabase,
    val preferences: UserManager,
    val savedState: LocalVaultWrapper2,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    /** What the app was opened with: a news link, a text to post. */
    val sharedData = MutableLiveData<IntentRoute>()

    /** Posted each time Play Services pass the check; the routing then runs. */
    val installProcessStarted = MutableLiveData<Unit>()

    val doOpen: LiveData<Event<SplashRoute>> = installProcessStarted.switchMap {
        flow { ShareRedirectAccessCheck(this@ShareRedirectViewModel)(this) }
            .map { allowed -> Event(if (allowed) SplashRoute.Dashboard(null, sharedData.value) else SplashRoute.Login) }
            .asLiveData(dispatchers.io)
    }

    // The app-update check that posts these three is not in the tree
    val doAppUpdate = MutableLiveData<Event<SplashRoute>>()
    val doUpdate = MutableLiveData<Event<SplashRoute>>()
    val dismissDialog = MutableLiveData<Event<Unit>>()

    /** The Play Services check is to be run again. */
    val retry = MutableLiveData<Event<Unit>>()
}
