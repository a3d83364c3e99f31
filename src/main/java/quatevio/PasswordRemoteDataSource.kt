package quatevio

import java.util.UUID

class PasswordRemoteDataSource(val service: PasswordApi) : UseCase() {

    /**
     * Asks the server to send a one-time password to the user's email or mobile ([support]).
     */
    suspend fun sendAuthPassword(uuid: UUID, support: String) = toUnitResult(service.sendPassword(uuid, support))
}
