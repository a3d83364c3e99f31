package quatevio

import com.orange.quatevio.data.remote.model.Reporting
import kotlinx.coroutines.withContext

class UnblockUserCoroutine(
    private val viewModel: ChatViewModel,
    private val reporting: Reporting
) {
    /**
     * Order matters: prepare on io, then the API call, then chatUnblockCoroutine with that call's
     * result on io.
     */
    suspend fun run() {
        withContext(viewModel.dispatcherProvider.io) {
            prepareUnblock(viewModel, reporting)
        }
        val remoteDataSource = viewModel.userRepository.remoteDataSource
        val result: DefaultsBase = remoteDataSource.safeApiCall(
            { remoteDataSource.service.unblockUser(reporting) },
            "Unable to POST /user/unblock for $reporting"
        )

        withContext(viewModel.dispatcherProvider.io) {
            chatUnblockCoroutine(viewModel, result)
        }
    }
}
