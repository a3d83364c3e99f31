package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Questionnaire
import com.orange.quatevio.domain.User
import kotlinx.coroutines.launch

/** One page of the onboarding carousel. */
data class OnBoardingScreen(val imageId: Int, val titleId: Int, val descriptionId: Int)

/**
 * The first run: the carousel, then the choice of where to start (the news or the styles), with
 * the first questionnaire to answer ready.
 */
class OnBoardingViewModel(
    val userRepository: UserRepository,
    private val questionnaireRepository: QuestionnaireRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val updateOnBoardingDisplayedLiveData = MutableLiveData<Resource<User>>()

    val loadingEvent = MutableLiveData<Event<Unit>>()

    val loading: LiveData<Event<Unit>> = loadingEvent

    val onBoardingCompleted = MutableLiveData<Event<Unit>>()

    /** Observed by the activity: posted once a direction has opened the dashboard, the onboarding ends. */
    val navigateToMain = MutableLiveData<Event<Unit>>()

    val questionnaire = MutableLiveData<Resource<Questionnaire>>()

    val selectedDirection = MutableLiveData<Direction>()

    val showNews = MutableLiveData<Event<Unit>>()

    val showStyle = MutableLiveData<Event<Unit>>()

    val navigateToNews = MutableLiveData<Event<Unit>>()

    val navigateToStyle = MutableLiveData<Event<Unit>>()

    /**
     * The server keeps that the onboarding was seen, so the next start goes to the dashboard.
     */
    fun completeOnBoarding() {
        viewModelScope.launch(dispatcherProvider.io) {
            UpdateOnBoardingDisplayedAction(this@OnBoardingViewModel)()
            onBoardingCompleted.postValue(Event(Unit))
        }
    }

    /**
     * The first questionnaire not completed yet.
     */
    fun loadQuestionnaire() {
        viewModelScope.launch(dispatcherProvider.io) {
            questionnaire.postValue(Resource.loading())
            questionnaire.postValue(when (val result = questionnaireRepository.getQuestionnaires()) {
                is SuccessResult -> Resource.success(result.data.firstOrNull { it.completed != true })
                is ApiErrorResult -> Resource.error(result.error, result.code)
            })
        }
    }

    /**
     * Tells where the chosen direction leads, goes there, then ends the onboarding.
     */
    fun selectDirection(direction: Direction) {
        selectedDirection.value = direction
        when (direction) {
            Direction.NEWS -> {
                showNews.value = Event(Unit)
                navigateToNews.value = Event(Unit)
                navigateToMain.value = Event(Unit)
            }
            Direction.STYLE -> {
                showStyle.value = Event(Unit)
                navigateToStyle.value = Event(Unit)
                navigateToMain.value = Event(Unit)
            }
            else -> {}
        }
    }
}
