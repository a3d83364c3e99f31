/*
 * Captures a UUID and password; invoking it sends both through the repository's sendAuthPassword.
 */
package quatevio

import java.util.UUID

class ReceiveAuthPasswordContinuation(private val repository: PasswordRemoteDataSource, private val uuid: UUID, private val password: String) {
  suspend operator fun invoke() = repository.sendAuthPassword(uuid, password)
}
