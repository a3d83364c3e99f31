/*
 * Builds an HTTP Basic authorization value by Base64-encoding "username:password" in the given
 * charset.
 */
package quatevio

import java.nio.charset.Charset

object BasicAuth {

    @JvmStatic
    fun buildBasicAuthHeader(username: String, password: String, charset: Charset): String {
        return "Basic " + Base64Encoder(String.format("%s:%s", username, password).toByteArray(charset)).encode()
    }

}
