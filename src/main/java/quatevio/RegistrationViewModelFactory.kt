/*
 * Builds a new RegistrationViewModel on each get from six providers. It passes the user,
 * questionnaire and password repositories, the UserManager, the dispatchers and the connectivity
 * to the constructor in that order.
 */
package quatevio

import javax.inject.Provider

class RegistrationViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val questionnaireRepository: Provider<QuestionnaireRepository>,
    private val passwordRepository: Provider<PasswordRepository>,
    private val userManager: Provider<UserManager>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<RegistrationViewModel> {
    override fun get() = RegistrationViewModel(userRepository.get(), questionnaireRepository.get(), passwordRepository.get(), userManager.get(), dispatchers.get(), connectivity.get())
}
