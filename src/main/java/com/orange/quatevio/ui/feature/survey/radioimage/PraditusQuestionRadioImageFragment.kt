/*
 * Shows a single-choice survey question as a four-column grid of image answers, with an optional
 * question image above the text. The fragment's own list of possible answers holds the selection
 * in their isSelected flags: the adapter's listener changes them, updateValidateButton reads them,
 * and the validate click submits the selected ids. onSuccess rebuilds that list, restores a stored
 * answer, hands the list to the adapter and restarts the timer from the saved time.
 */
package com.orange.quatevio.ui.feature.survey.radioimage

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentPraditusQuestionRadioImageBinding
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment
import quatevio.GridSpacingItemDecoration
import quatevio.PossibleAnswerListener
import quatevio.PraditusTimerDao
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.PraditusQuestionRadioImageAdapter
import quatevio.loadUrl
import quatevio.viewBinding

class PraditusQuestionRadioImageFragment(praditusTimerDao: PraditusTimerDao) : BasePraditusQuestionFragment(praditusTimerDao) {
    private val binding by viewBinding(FragmentPraditusQuestionRadioImageBinding::bind)
    private var answerAdapter by autoCleared<PraditusQuestionRadioImageAdapter>()
    /**
     * Rebuilt in onSuccess from the question, and the same objects go to the adapter, so the flags
     * set here are the selection.
     */
    private var possibleAnswers = listOf<Question.PossibleAnswer>()

    override fun getLayoutResId() = R.layout.fragment_praditus_question_radio_image
    override val questionType = QuestionType.RADIO_IMAGE

    private val selectionListener = object : PossibleAnswerListener {
        // Tapping the answer that is already selected clears it; tapping another one first clears
        // every flag, so at most one stays set. An id missing from the list leaves all flags
        // cleared.
        override fun onPossibleAnswerSelected(possibleAnswer: Question.PossibleAnswer) {
            // One can only select one possible answer at a time
            val answer = possibleAnswers.find { it.id == possibleAnswer.id }
            if (answer?.isSelected == true) {
                answer.isSelected = false
            } else {
                possibleAnswers.forEach { it.isSelected = false }
                answer?.isSelected = true
            }
            updateValidateButton()
        }
    }

    override fun showLoading() {
        // While loading, the validate button is hidden and the answer list disabled, so nothing
        // can be chosen or submitted until hideLoading.
        with(binding) {
            btnValidate.isVisible = false
            progressBar.isVisible = true
            recyclerAnswers.isEnabled = false
        }
    }

    override fun hideLoading() {
        with(binding) {
            btnValidate.isVisible = true
            progressBar.isVisible = false
            recyclerAnswers.isEnabled = true
        }
    }

    override fun onError(errorCode: Int) {
        showStateError(errorCode, binding.root)
    }

    override fun onSuccess(answer: Answer?) {
        // Null entries are dropped, and a question with no answers gives an empty list.
        possibleAnswers = question.possibleAnswers?.filterNotNull() ?: listOf()

        // Without a stored answer the method stops after rebuilding the list, before it is
        // submitted, the timer started or the question announced.
        answer ?: return
        // Earlier choices are restored by id; ids that match no possible answer are skipped.
        answer.answerIds?.toMutableList()?.forEach { id ->
            possibleAnswers.find { it.id == id }?.run { isSelected = true }
        }

        answerAdapter.submitList(possibleAnswers)
        // The timer resumes from the stored time, or from 0 when none was saved.
        timerObserver.startTimer(answer.time ?: 0L)

        updateValidateButton()
        announceQuestion(binding.txtQuestion)
    }

    private fun updateValidateButton() {
        binding.btnValidate.run {
            // Enabled only when exactly one answer is selected; with none selected it is disabled
            // and its description cleared.
            isEnabled = possibleAnswers.count { it.isSelected } == 1

            if (isEnabled) {
                // The description names the selected answer's text, or an empty string if it has
                // none, and accessibility focus then moves to the button.
                val selectedAnswer = possibleAnswers.find { it.isSelected }?.text ?: ""
                contentDescription = getString(R.string.a11y_praditus_survey_validate, selectedAnswer)
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            } else {
                contentDescription = null
            }
        }
    }

    private val validateClickListener = View.OnClickListener {
        // Since the button is only enabled with one selection, this list normally holds a single
        // id.
        submitAnswer(possibleAnswers.filter { it.isSelected }.map { it.id })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The question image loads from its URL, or its view is hidden when the question has none.
        question.imageUrl?.let { imageUrl ->
            binding.imgQuestion.loadUrl(imageUrl)
        } ?: run {
            binding.imgQuestion.isVisible = false
        }

        binding.txtQuestion.text = question.text
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener given here is how taps on grid items reach the selection logic above.
        answerAdapter = PraditusQuestionRadioImageAdapter(selectionListener)

        binding.recyclerAnswers.run {
            adapter = answerAdapter
            // Four columns, and the spacing decoration gets the same count so its gaps line up
            // with the grid.
            layoutManager = GridLayoutManager(context, 4)
            setItemDecoration(GridSpacingItemDecoration(context, 8, 4))
            // Keeps the RecyclerView itself out of the focus order.
            isFocusable = false
        }

        binding.btnValidate.run {
            setOnClickListener(validateClickListener)
        }
    }
}
