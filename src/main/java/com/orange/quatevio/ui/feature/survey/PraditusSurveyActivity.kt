/*
 * Runs a questionnaire one question at a time. It loads the questionnaire through
 * QuestionnaireViewModel, shows one fragment per question according to its type, and at the end
 * opens the result screen. questionIndex and fragmentBackStack always move together: each step
 * forward pushes a (fragment class, arguments) pair and increments the index, and each step back
 * pops and decrements. The view model's pageIndex mirrors the index and drives the progress bar
 * and the title. On the first successful load, questions already answered are replayed silently to
 * rebuild the stack, and each later non-null success advances one question.
 */
package com.orange.quatevio.ui.feature.survey

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.R
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.domain.Questionnaire
import com.orange.quatevio.ui.feature.survey.radio.PraditusQuestionRadioFragment
import com.orange.quatevio.ui.feature.survey.radioimage.PraditusQuestionRadioImageFragment
import com.orange.quatevio.ui.feature.survey.radioimagetext.PraditusQuestionRadioImageTextFragment
import com.orange.quatevio.ui.feature.survey.result.PraditusResultActivity
import com.orange.quatevio.ui.feature.survey.slider.PraditusQuestionSliderFragment
import com.orange.quatevio.ui.feature.survey.sortable.PraditusQuestionSortableFragment
import com.orange.quatevio.ui.feature.survey.star.PraditusQuestionStarFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.orange.quatevio.databinding.ActivityPraditusSurveyBinding
import com.orange.quatevio.widget.StateView
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.QuestionnaireViewModel
import quatevio.Resource
import quatevio.ResourceStatus
import quatevio.observeResult
import quatevio.observe
import quatevio.handleError
import java.util.Stack
import kotlin.KotlinNullPointerException
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.reflect.KClass

class PraditusSurveyActivity : BaseInjectedActivity() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sharedPreferencesManager: LocalVaultWrapper2

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun isInjectionEnabled() = questionnaireStarted

    private val viewModel by viewModels<QuestionnaireViewModel> { viewModelFactory }
    private val binding by lazy(NONE) { ActivityPraditusSurveyBinding.inflate(layoutInflater) }

    private var questionnaire: Questionnaire? = null

    private var responseSetId = ""
    private var started = false
    private var showProfileOnEnd = true

    private var firstLoad = true
    /**
     * Stays equal to fragmentBackStack.size: showNextQuestion increments it right after a push,
     * and onBackPressed decrements it right after a pop.
     */
    private var questionIndex = 0//point to the next one

    /**
     * Lazy, so the preference is read once per activity instance, and the put in onSuccess does
     * not change the value seen here.
     */
    private val questionnaireStarted: Boolean by lazy {
        sharedPreferencesManager.get("praditus_questionnaire_started", false)
    }

    /**
     * Holds classes and arguments rather than fragment instances, so going back re-creates the
     * previous fragment through fragmentFactory; the bottom entry is always the first question
     * shown.
     */
    private val fragmentBackStack = Stack<Pair<KClass<out Fragment>, Bundle>>()

    private var pauseMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AnalyticsTracker.logScreenView(this, AppScreen.SURVEY)

        binding.toolbar.let(::setSupportActionBar)

        sharedPreferencesManager.get("praditus_questionnaire_ended", false)

        // Defaults to true. It hides the up button on the first question and is forwarded
        // unchanged to the result screen.
        showProfileOnEnd = intent.getBooleanExtra("com.orange.quatevio.ui.feature.survey.EXTRA_SHOW_PROFILE_ON_END", true)
        // Without extras nothing is loaded; with extras, a missing response set id throws before
        // any load starts.
        if (intent.extras != null) {
            responseSetId =
                intent.getStringExtra("com.orange.quatevio.ui.feature.survey.EXTRA_RESPONSE_SET_ID")
                    ?: throw IllegalArgumentException("Argument com.orange.quatevio.ui.feature.survey.EXTRA_RESPONSE_SET_ID is required to continue")
            started = intent.getBooleanExtra("com.orange.quatevio.ui.feature.survey.EXTRA_STARTED", false)
            supportActionBar?.setDisplayHomeAsUpEnabled(!showProfileOnEnd)
            viewModel.loadQuestionnaire(responseSetId, started)
        }

        observeResult(
            viewModel.questionnaireLiveData,
            ::hideLoading,
            ::showLoading,
            ::onSuccess,
            ::onError
        )

        // The title shows questionIndex, which matches pageIndex because pageIndex is only ever
        // set from it; after the third question is shown with ten in total, the title gets "3" and
        // "10".
        observe(viewModel.pageIndex) { pageIndex ->
            val questions = questionnaire?.sortedQuestions.orEmpty()
            binding.run {
                val currIndex = pageIndex

                progressBar.progress = currIndex
                toolbar.title = resources.getString(
                    R.string.praditus_survey_title,
                    questionIndex.toString(),
                    questions.size.toString()
                )
            }
        }
    }

    /**
     * Creates the fragment by its qualified name through the injected factory and attaches the
     * arguments. The replace is committed at once only if the container is laid out with no layout
     * pending; otherwise SurveyLayoutChangeListener commits it after the next layout pass.
     */
    private fun showFragment(classFragment: KClass<out Fragment>, bundle: Bundle) {
        val fragment =
            fragmentFactory.instantiate(
                classLoader,
                classFragment.qualifiedName!!
            )
        fragment.arguments = bundle

        binding.navHostFragment.apply {
            forceLayout()
            if (!isInLayout) requestLayout()
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                supportFragmentManager.commit {
                    replace(binding.navHostFragment.id, fragment, null)
                }
            } else {
                addOnLayoutChangeListener(SurveyLayoutChangeListener(this@PraditusSurveyActivity, fragment))
            }
        }
    }

    private fun hideLoading() {
        binding.stateLayout.showContent()
    }

    private fun showLoading() {
        binding.stateLayout.showLoading()
    }

    /**
     * With positional true, the question is only recorded on the stack and counted, without being
     * displayed; onSuccess uses this to replay answered questions.
     */
    private fun showNextQuestion(positional: Boolean) {
        val questions = questionnaire?.sortedQuestions.orEmpty()
        val bundle = Bundle()
        if (questionIndex < questions.size) {
            val question = questions[questionIndex]
            // The question is stored in the bundle under a key equal to its type's name, so each
            // fragment class receives it under its own key.
            val fragmentClass = when (question.type) {
                QuestionType.SORTABLE -> {
                    bundle.putParcelable(QuestionType.SORTABLE.name, question)
                    PraditusQuestionSortableFragment::class
                }
                QuestionType.SLIDER -> {
                    bundle.putParcelable(QuestionType.SLIDER.name, question)
                    PraditusQuestionSliderFragment::class
                }
                QuestionType.STAR -> {
                    bundle.putParcelable(QuestionType.STAR.name, question)
                    PraditusQuestionStarFragment::class
                }
                QuestionType.RADIO_IMAGE -> {
                    bundle.putParcelable(QuestionType.RADIO_IMAGE.name, question)
                    PraditusQuestionRadioImageFragment::class
                }
                QuestionType.RADIO_IMAGE_TEXT -> {
                    bundle.putParcelable(QuestionType.RADIO_IMAGE_TEXT.name, question)
                    PraditusQuestionRadioImageTextFragment::class
                }
                QuestionType.RADIO -> {
                    bundle.putParcelable(QuestionType.RADIO.name, question)
                    PraditusQuestionRadioFragment::class
                }
                else -> throw KotlinNullPointerException("Question Type are not null at this step.")
            }
            fragmentBackStack.push(fragmentClass to bundle)
            if (!positional) {
                showFragment(fragmentClass, bundle)
            }
            // Pre-increment, so pageIndex receives the new count: showing the first question sets
            // it to 1.
            viewModel.pageIndex.value = ++questionIndex

            // The up button is turned on as soon as there is an earlier question to go back to.
            if (fragmentBackStack.size > 1) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        } else {
            // Past the last question, a timer-history deletion is launched only if no job under
            // that key exists or the previous one is no longer active, which prevents duplicate
            // deletions.
            viewModel.run {
                val timerJob = jobs["TIMER_HISTORY_JOB"]
                if (timerJob == null || !timerJob.isActive) {
                    jobs["TIMER_HISTORY_JOB"] = viewModelScope.launch(dispatchers.io) {
                        deleteTimerHistory()
                    }
                }
            }

            val slug = questionnaire?.slug.orEmpty()
            val showDetailOnEnd = showProfileOnEnd

            val intent = Intent(this@PraditusSurveyActivity, PraditusResultActivity::class.java)
            intent.putExtra("EXTRA_SLUG", slug)
            intent.putExtra("com.orange.quatevio.ui.feature.survey.EXTRA_SHOW_PROFILE_ON_END", showDetailOnEnd)
            // REORDER_TO_FRONT brings an existing result activity in the task to the front instead
            // of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
            finish()
        }
    }

    /**
     * A null questionnaire is ignored, including the SUCCESS resource with null data that this
     * method posts itself.
     */
    private fun onSuccess(questionnaire: Questionnaire?) {
        if (questionnaire != null) {
            this@PraditusSurveyActivity.questionnaire = questionnaire

            if (firstLoad) {
                firstLoad = false
                binding.progressBar.max = questionnaire.sortedQuestions.size

                // LongRange is inclusive: a last answered index of 2 replays three questions,
                // leaving questionIndex at 3 and showing the top entry, the question at index 2.
                val lastAnsweredIndex = questionnaire.indexOfLastAnsweredQuestion
                if (lastAnsweredIndex >= 0) {
                    for (i in LongRange(0L, lastAnsweredIndex.toLong())) {
                        showNextQuestion(positional = true)
                    }
                }

                if (fragmentBackStack.size > 0) {
                    val fragmentAndArgs = fragmentBackStack.lastElement()
                    showFragment(fragmentAndArgs.first, fragmentAndArgs.second)
                }

                // Records that a questionnaire has been started; this instance's
                // questionnaireStarted keeps its earlier lazy value.
                sharedPreferencesManager.put("praditus_questionnaire_started", true)
            } else {
                showNextQuestion(positional = false)
            }

            pauseMenuItem?.isVisible = true
            // Replaces the delivered questionnaire with an empty SUCCESS, so a re-delivered value
            // reaches onSuccess as null and cannot advance the survey a second time.
            viewModel.questionnaireLiveData.value = Resource(ResourceStatus.SUCCESS, null, null, null)
        }
    }

    /**
     * The error view with a retry button is shown only when handleError returns true.
     */
    private fun onError(code: Int, message: String) {
        if (handleError(code, message)) {
            binding.stateLayout.showError(RetryAction(this@PraditusSurveyActivity, code))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.praditus_survey_toolbar, menu)
        // Kept so onSuccess can make the pause action visible once a questionnaire has loaded.
        pauseMenuItem = menu.findItem(R.id.action_pause_survey)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_pause_survey -> {
                PraditusSurveyPauseDialogFragment().also { dialog ->
                    dialog.pauseAction = PauseSurveyAction(this)
                }.show(
                    supportFragmentManager,
                    PraditusSurveyPauseDialogFragment::class.simpleName
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the main screen through the navigator, then closes the survey.
     */
    private inner class PauseSurveyAction(private val activity: Activity) : () -> Unit {
        override fun invoke() {
            navigator.startMainActivity(activity)
            finish()
        }
    }

    /**
     * Sets up the state view's button to reload the questionnaire with the same response set id
     * and started flag.
     */
    private inner class RetryAction(private val activity: Activity, private val code: Int) : (View) -> Unit {
        override fun invoke(view: View) {
            (view as StateView).configureButton(code) { (activity as PraditusSurveyActivity).viewModel.loadQuestionnaire(responseSetId, started) }
        }
    }

    private inner class SurveyLayoutChangeListener(private val activity: Activity, private val fragment: Fragment): View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removes itself first, so the fragment is committed only once, on the first layout
            // change.
            v.removeOnLayoutChangeListener(this)
            (activity as PraditusSurveyActivity).supportFragmentManager.commit {
                replace(activity.binding.navHostFragment.id, fragment)
            }
        }
    }

    /**
     * The job key contains the question id: for a question id "q7" it is "SEND_ANSWER_q7_JOB".
     * While a send for a question is still active, another answer to that question is dropped, but
     * answers to different questions can run in parallel. Nothing is sent before a questionnaire
     * has loaded.
     */
    fun sendAnswer(answer: Answer) {
        viewModel.run {
            questionnaire?.let { questionnaire ->
                val jobKey = "SEND_ANSWER_%_JOB".replace("%", answer.questionId)
                val sendJob = jobs[jobKey]
                if (sendJob == null || !sendJob.isActive) {
                    val questionnaireId = questionnaire.responseSetId
                    jobs[jobKey] = viewModelScope.launch(dispatchers.io) {
                        sendAnswer(questionnaireId, answer)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Pops the current question, re-shows the one below it and steps the counter back. Once
        // only the first question remains, the up button returns to its initial state. With one
        // entry or none, the default back behaviour applies.
        if (fragmentBackStack.size > 1) {
            fragmentBackStack.pop()
            val fragmentAndArgs = fragmentBackStack.last()
            showFragment(fragmentAndArgs.first, fragmentAndArgs.second)
            viewModel.pageIndex.value = --questionIndex

            if (fragmentBackStack.size == 1) {
                supportActionBar?.setDisplayHomeAsUpEnabled(!showProfileOnEnd)
            }
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        fragmentBackStack.clear()
        super.onDestroy()
    }
}
