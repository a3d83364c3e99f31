package quatevio

import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Questionnaire
import kotlinx.coroutines.launch

class QuestionnaireViewModel (
        private val dispatcherProvider: CoroutineDispatchers,
        private val repository: QuestionnaireRepository,
        private val praditusTimerDao: PraditusTimerDao,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    companion object {
        private const val QUESTIONNAIRE_JOB = "QUESTIONNAIRE_JOB"
    }

    private var questionnaire: Questionnaire? = null

    var pageIndex = MutableLiveData<Int>()

    val questionnaireLiveData = MutableLiveData<Resource<Questionnaire>>()

    val answerLiveData = MutableLiveData<Resource<Answer>>()

    fun loadQuestionnaire(responseSetId: String, apiCall: Boolean) {
        if (jobs[QUESTIONNAIRE_JOB]?.isActive != true) {

            jobs[QUESTIONNAIRE_JOB] = viewModelScope.launch(dispatcherProvider.io) {
                questionnaireLiveData.postValue(Resource.loading())

                    // The elvis branch runs only when no questionnaire is cached, because
                    // postValue returns Unit. A cached questionnaire is reposted without calling
                    // the repository, and responseSetId and apiCall are ignored.
                    questionnaire?.let {
                        questionnaireLiveData.postValue(Resource.success(it))
                    } ?: repository.getCurrentQuestionnaire(responseSetId, apiCall).collect {
                        // Each emission overwrites the cache, so one without data clears it and
                        // the next load fetches again.
                        questionnaire = it.data
                        // Falls back to page 0 when there is no questionnaire or no current page.
                        pageIndex.postValue(questionnaire?.currentPage?.pageIndex ?: 0)
                        questionnaireLiveData.postValue(
                                when (it.status) {
                                    ResourceStatus.SUCCESS -> {
                                        Resource.success(it.data)
                                    }
                                    ResourceStatus.ERROR -> {
                                        Resource.error<Questionnaire>(it.error).also {
                                            // Only connection errors mark the app offline; other
                                            // errors are just passed on.
                                            if (isConnectionError(it.error)) {
                                                connectivityLiveData.postIsOffline()
                                            }
                                        }
                                    }
                                    ResourceStatus.LOADING -> Resource.loading()
                                }
                        )
                    }
            }
        }
    }
}
