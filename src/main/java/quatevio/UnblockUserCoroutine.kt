/*
 * Posts a loading state, sends the unblock request through the repository's safe API wrapper, then
 * hands the result to ChatUnblockCoroutine on the IO dispatcher.
 */
package quatevio

import com.orange.quatevio.data.remote.model.Reporting
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class UnblockUserCoroutine(
    val viewModel: ChatViewModel,
    private val reporting: Reporting
) {
    suspend fun run() {
        withContext(viewModel.dispatcherProvider.io) {
            // postValue lets the loading state be set from this background context.
            viewModel.unblockResult.postValue(Resource.loading())
        }
        val remoteDataSource = viewModel.userRepository.remoteDataSource
        val result: DefaultsBase<Unit> = remoteDataSource.safeApiCall(
            { toUnitResult(service.unblockUser(reporting)) },
            "Unable to POST /user/unblock for $reporting"
        )

        withContext(viewModel.dispatcherProvider.io) {
            // The result goes into an ObjectRef because ChatUnblockCoroutine reads it from a
            // shared reference.
            ChatUnblockCoroutine(this@UnblockUserCoroutine, Ref.ObjectRef<DefaultsBase<Unit>>().apply { element = result }).run()
        }
    }
}
