/*
 * Base for survey question screens. A subclass names its question type and layout and supplies the
 * loading, success and error handlers, which this class connects to the activity-scoped
 * QuestionnaireViewModel. If the questionnaire is already loaded, a fetch for any saved answer to
 * the question starts when the activity is created. submitAnswer stops the lifecycle-bound timer,
 * stores the elapsed time and hands the Answer to PraditusSurveyActivity.
 */
package com.orange.quatevio.ui.feature.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.widget.StateLayout
import com.orange.quatevio.widget.StateView
import kotlinx.coroutines.launch
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.PraditusTimerDao
import quatevio.QuestionnaireViewModel
import quatevio.handleError
import quatevio.observeResult
import timber.log.Timber

abstract class BasePraditusQuestionFragment(
    private val praditusTimerDao: PraditusTimerDao
) : InjectingBaseFragment() {

    private val viewModel by activityViewModels<QuestionnaireViewModel> { viewModelFactory }

    /**
     * The question is read lazily from the arguments under the question type's name; a missing
     * entry, or one that is not a Question, throws IllegalArgumentException on first access.
     */
    protected val question by lazy {
        arguments?.get(questionType.name) as? Question
            ?: throw IllegalArgumentException("Require ${questionType.name} argument to continue")
    }

    /**
     * Holds the inflated view, so later onCreateView calls return the same instance instead of
     * inflating again.
     */
    private var view: View? = null

    abstract val questionType: QuestionType

    abstract fun getLayoutResId(): Int

    abstract fun onSuccess(answer: Answer?)

    abstract fun onError(code: Int)

    abstract fun showLoading()

    abstract fun hideLoading()

    /**
     * Built lazily from question, so its first use also triggers the argument lookup.
     */
    protected val timerObserver by lazy {
        TimerLifecycleObserver(lifecycle, question.id, praditusTimerDao)
    }

    /**
     * Last answer built by submitAnswer; the error retry button resends it.
     */
    var answer: Answer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.logScreenView(activity, AppScreen.SURVEY)
    }

    @Suppress("NAME_SHADOWING")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = view
        if (view != null) {
            return view
        } else {
            this.view = inflater.inflate(getLayoutResId(), container, false)
            return this.view!!
        }
    }

    fun showStateError(code: Int, stateLayout: StateLayout) {
        // The retry does nothing if no answer was submitted yet or the host is not a
        // PraditusSurveyActivity.
        stateLayout.showError {
            (this as StateView).configureButton(code) { answer?.let { (activity as? PraditusSurveyActivity)?.sendAnswer(it) } }
        }
    }

    fun submitAnswer(answerIds: List<String>) {
        val observer = timerObserver
        observer.isStarted = false
        // The current run is added to time already carried in currentTime: startTime 10000, now
        // 25000 and currentTime 4000 give 19000 ms.
        val elapsed = System.currentTimeMillis() - observer.startTime + observer.currentTime
        Timber.d("#stopTimer - Current Time: ${observer.currentTime}")
        Timber.d("#stopTimer - Start Time: ${observer.startTime}")
        Timber.d("#stopTimer - Time: $elapsed")
        observer.updateTimerInDatabase(elapsed)
        answer = Answer(question.id, answerIds, question.locale, elapsed)
        (activity as? PraditusSurveyActivity)?.sendAnswer(answer!!)
    }

    fun announceQuestion(textViewQuestion: TextView){
            // Reads as the toolbar title, a comma, then the question text; the focus request and
            // focused event make a screen reader announce it now.
            textViewQuestion.contentDescription = buildString {
                append((activity as? PraditusSurveyActivity)?.supportActionBar?.title)
                append(", ")
                append(textViewQuestion.text)
            }
            textViewQuestion.requestFocus()
            textViewQuestion.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeResult(
            viewModel.answerLiveData,
            onSuccess = ::onSuccess,
            onError = ::onError
        )

        observeResult(
            viewModel.questionnaireLiveData,
            hideLoading = ::hideLoading,
            onLoading = ::showLoading,
            onError = ::onError
        )

        // retrieve previous saved answer (if exists), unless a load for this question is still running
        val questionId = question.id
        val questionnaire = viewModel.questionnaire
        // With no loaded questionnaire, no saved answer is fetched.
        if (questionnaire != null) {
            // The key is per question, so id q7 gives ANSWER_q7_JOB; a new fetch is launched on
            // the io dispatcher only if no job exists under that key or the earlier one has
            // finished.
            val jobKey = "ANSWER_%_JOB".replace("%", questionId)
            val job = viewModel.jobs[jobKey]
            if (job == null || !job.isActive) {
                viewModel.jobs[jobKey] = viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.fetchAnswer(questionId, questionnaire)
                }
            }
        }
    }

    /**
     * Only errors that handleError accepts reach the subclass, after loading is hidden.
     */
    private fun onError(code: Int, message: String) {
        if (handleError(code, message)) {
            hideLoading()
            onError(code)
        }
    }
}
