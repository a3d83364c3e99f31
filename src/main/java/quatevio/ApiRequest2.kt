package quatevio

import com.orange.quatevio.data.remote.model.Reporting

/**
 * The chat's REST calls; the messages themselves go through the socket.
 */
class ApiRequest2(val service: ChatApi) : UseCase() {

    suspend fun fetchTalks() = toResult(service.getTalks())

    suspend fun reportUser(reporting: Reporting) = toUnitResult(service.reportUser(reporting))

    suspend fun blockUser(reporting: Reporting) = toUnitResult(service.blockUser(reporting))
}
