/*
 * Parses a JSON string into a User with Moshi and returns null for null input.
 */
package quatevio

import com.orange.quatevio.domain.User

class UserJsonParser : JsonConverter() {
    fun toUser(json: String?): User? {
        return json?.let {
            moshi.adapter(User::class.java).fromJson(it)
        }
    }
}
