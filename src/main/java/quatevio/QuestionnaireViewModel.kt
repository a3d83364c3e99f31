/*
 * Loads a questionnaire for a response set, tracks the page to open, and submits answers. Every
 * state is published to LiveData as a Resource. loadQuestionnaire keeps one loading job at a time
 * and reuses the questionnaire held in memory. sendAnswer replaces that copy with the server's
 * reply and republishes it. On either path, a connection error also marks connectivity as offline.
 */
package quatevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Questionnaire
import kotlinx.coroutines.launch

class QuestionnaireViewModel (
        val dispatchers: CoroutineDispatchers,
        private val repository: QuestionnaireRepository,
        private val praditusTimerDao: PraditusTimerDao,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    companion object {
        private const val QUESTIONNAIRE_JOB = "QUESTIONNAIRE_JOB"
    }

    /**
     * Cached copy. Once it is set, loadQuestionnaire posts it again instead of calling the
     * repository.
     */
    var questionnaire: Questionnaire? = null

    /**
     * Page to open, taken from the last answered question's index. It is 0 when an emission
     * carries no data or no index.
     */
    var pageIndex = MutableLiveData<Int>()

    val questionnaireLiveData = MutableLiveData<Resource<Questionnaire>>()

    val answerLiveData = MutableLiveData<Resource<Answer>>()

    fun loadQuestionnaire(responseSetId: String, apiCall: Boolean) {
        // A running load blocks a second call. A finished or missing job lets a new load start.
        if (jobs[QUESTIONNAIRE_JOB]?.isActive != true) {

            jobs[QUESTIONNAIRE_JOB] = viewModelScope.launch(dispatchers.io) {
                questionnaireLiveData.postValue(Resource.loading())

                    // postValue returns Unit, so the elvis branch runs only when the cached
                    // questionnaire is null.
                    questionnaire?.let {
                        questionnaireLiveData.postValue(Resource.success(it))
                    } ?: repository.getCurrentQuestionnaire(responseSetId, apiCall).collect {
                        // Every emission overwrites the cache, including loading and error ones
                        // whose data may be null.
                        questionnaire = it.data
                        pageIndex.postValue(questionnaire?.indexOfLastAnsweredQuestion ?: 0)
                        questionnaireLiveData.postValue(
                                when (it.status) {
                                    ResourceStatus.SUCCESS -> {
                                        Resource.success(it.data)
                                    }
                                    ResourceStatus.ERROR -> {
                                        // Inside also, it is the new error Resource, so it.error
                                        // reads the same error just wrapped.
                                        Resource.error<Questionnaire>(it.error).also {
                                            if (isConnectionError(it.error)) {
                                                connectivity.postIsOffline()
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

    /**
     * The answer saved earlier for this question, if any (an empty one otherwise).
     */
    fun fetchAnswer(questionId: String, questionnaire: Questionnaire) {
        answerLiveData.postValue(Resource.success(questionnaire.getAnswer(questionId)))
    }

    /**
     * The questionnaire the server answers replaces the cached one: the survey screen moves on to
     * the next question with it.
     */
    suspend fun sendAnswer(questionnaireId: String, answer: Answer) {
        // Since it uses postValue, this can run on any thread; the caller's coroutine decides
        // which one.
        answerLiveData.postValue(Resource.loading())
        // Only this one answer is sent, in a map keyed by its question id.
        when (val result = repository.submitAnswers(questionnaireId, mapOf(answer.questionId to answer))) {
            is SuccessResult -> {
                questionnaire = result.data
                answerLiveData.postValue(Resource.success(answer))
                questionnaireLiveData.postValue(Resource.success(result.data))
            }
            is ApiErrorResult -> {
                if (isConnectionError(result.error)) connectivity.postIsOffline()
                answerLiveData.postValue(Resource.error(result.error, result.code))
            }
        }
    }

    /**
     * The survey is over: the time kept for each question is no longer needed.
     */
    suspend fun deleteTimerHistory() {
        praditusTimerDao.deleteAll()
    }
}
