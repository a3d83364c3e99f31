package quatevio

import com.orange.manao.domain.User

class UserJsonParser : JsonConverter() {
    fun parseUser(json: String?): User? {
        return json?.let {
            moshi.adapter(User::class.java).fromJson(it)
        }
    }
}
