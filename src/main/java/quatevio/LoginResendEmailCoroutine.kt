/*
 * Marks the resend-email state as loading with no data, then triggers the resend.
 */
package quatevio

suspend fun LoginResendEmailCoroutine(coroutine: LoginResendEmailCoroutine2) {
    coroutine.viewModel.resendEmailState.value = Resource(ResourceStatus.LOADING, null, null, null)
    coroutine.viewModel.resendEmail()
}
