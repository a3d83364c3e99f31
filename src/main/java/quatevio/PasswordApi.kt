package quatevio

import java.util.UUID

interface PasswordApi {

    @rta("api/password/send")
    suspend fun sendPassword(@vta("uuid") uuid: UUID?,@vta("support") support:String):bta<Unit>
}
