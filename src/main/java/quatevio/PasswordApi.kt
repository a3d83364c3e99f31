package quatevio

import retrofit2.Response as bta
import retrofit2.http.POST as rta
import retrofit2.http.Query as vta
import java.util.UUID

interface PasswordApi {

    @rta("api/password/send")
    suspend fun sendPassword(@vta("uuid") uuid: UUID?,@vta("support") support:String):bta<Unit>
}
