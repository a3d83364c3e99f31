/*
 * Fetches one user: marks it loading on the main dispatcher, calls the remote source through
 * safeApiCall in the caller's context, then passes the result to UserDetailRequestCoroutine back
 * on main.
 */
package quatevio

import java.util.UUID
import kotlinx.coroutines.withContext

suspend fun requestUser(viewModel: UserViewModel3, userId: UUID) {
    withContext(viewModel.dispatcherProvider.main) {
        SetUserLoading(viewModel, userId).invoke()
    }

    val result = viewModel.userRepository.remoteDataSource.run {
        // The error message names the userId, for example "Unable to GET /users/<id>".
        safeApiCall(
            { getUserById(userId) },
            "Unable to GET /users/$userId"
        )
    }

    withContext(viewModel.dispatcherProvider.main) {
        UserDetailRequestCoroutine(viewModel, result).invoke()
    }
}
