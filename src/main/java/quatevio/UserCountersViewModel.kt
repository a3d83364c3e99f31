package quatevio

import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.domain.Counters
import com.orange.quatevio.domain.Tutorials
import com.orange.quatevio.domain.User

/**
 * Loads counters and updates the user on the IO dispatcher, with at most one running job per key.
 */
internal class UserCountersViewModel(
    userRepository: UserRepository,
    database: QuatevioDatabase,
    dispatcherProvider: CoroutineDispatchers,
    userManager: UserManager,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {
    val userRepository: UserRepository = userRepository
    val database: QuatevioDatabase = database
    val dispatcherProvider: CoroutineDispatchers = dispatcherProvider
    val userManager: UserManager = userManager
    val userLiveData = StateLiveData<Resource<User>>()
    val countersLiveData = StateLiveData<Resource<Counters>>()
    fun fetchCounters() {
        // While an earlier counters job is still active, this call starts nothing.
        if (jobs[GET_COUNTERS_JOB]?.isActive != true) {
            // The job is stored under its key so that the next call can check whether it is
            // active.
            jobs[GET_COUNTERS_JOB] = CoroutineExceptions.launch(
                MediaSessionCompat.b0(this), dispatcherProvider.io, block = FetchMyCountersCoroutine(
                    this, null
                )
            )
        }
    }

    companion object {
        const val GET_COUNTERS_JOB: String = "GET_COUNTERS_JOB"
        const val UPDATE_USER_JOB: String = "UPDATE_USER_JOB"

        /**
         * Uses the same single-job guard, so a call made during a running update is dropped along
         * with its arguments.
         */
        fun updateUser(viewModel: UserCountersViewModel, userState: String? = null, tutorialScratch: Tutorials? = null) {
            if (viewModel.jobs[UPDATE_USER_JOB]?.isActive != true) {
                viewModel.jobs[UPDATE_USER_JOB] = CoroutineExceptions.launch(
                    MediaSessionCompat.b0(viewModel),
                    viewModel.dispatcherProvider.io,
                    block = DashboardUpdateMeCoroutine(
                        viewModel, userState, tutorialScratch, null
                    )
                )
            }
        }
    }
}
