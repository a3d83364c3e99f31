package quatevio

import java.util.UUID

/**
 * Sends the one-time code by the channel the user chose.
 */
class PasswordRepository (
    private val passwordRemoteDataSource:PasswordRemoteDataSource
) {
    suspend fun sendPassword(uuid: UUID, support: String) =
        passwordRemoteDataSource.safeApiCall({ sendAuthPassword(uuid, support) }, "Unable to POST api/password/send for $uuid")
}
