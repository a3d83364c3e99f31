/*
 * Each get() builds a new OnBoardingViewModel from fresh lookups of the user and questionnaire
 * repositories, the dispatchers and connectivity LiveData, in constructor order.
 */
package quatevio

import javax.inject.Provider

class OnBoardingViewModelFactory(
    private val userRepository: Provider<UserRepository>,
    private val questionnaireRepository: Provider<QuestionnaireRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<OnBoardingViewModel> {
    override fun get() = OnBoardingViewModel(userRepository.get(), questionnaireRepository.get(), dispatchers.get(), connectivity.get())
}
