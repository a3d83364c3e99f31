/*
 * Calls createUser for the stored email on the caller's context. It then hands the result to
 * ResendEmailResultCoroutine on the view model's IO dispatcher. Each withContext suspends until
 * its block ends, so these steps run strictly in order.
 */
package quatevio

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class LoginResendEmailCoroutine2(private val viewModel: LoginViewModel, private val email: String) {

     suspend operator fun invoke() {
        withContext(viewModel.dispatcherProvider.io) {
            LoginResendEmailCoroutine(this@LoginResendEmailCoroutine2)
        }
        // The Ref box lets the follow-up object share the createUser result.
        val result = Ref.ObjectRef<Result<Unit>>()
        result.element = viewModel.repository.createUser(email)
        withContext(viewModel.dispatcherProvider.io) {
            ResendEmailResultCoroutine(this@LoginResendEmailCoroutine2, result).invoke()
        }
    }
}
