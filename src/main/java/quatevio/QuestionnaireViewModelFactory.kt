/*
 * Builds a new QuestionnaireViewModel on each get. Its constructor takes the dispatchers first,
 * then the repository, the PraditusTimerDao and the connectivity, each taken from its provider.
 */
package quatevio

import javax.inject.Provider

class QuestionnaireViewModelFactory(
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val questionnaireRepository: Provider<QuestionnaireRepository>,
    private val praditusTimerDao: Provider<PraditusTimerDao>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<QuestionnaireViewModel> {
    override fun get() = QuestionnaireViewModel(dispatchers.get(), questionnaireRepository.get(), praditusTimerDao.get(), connectivity.get())
}
