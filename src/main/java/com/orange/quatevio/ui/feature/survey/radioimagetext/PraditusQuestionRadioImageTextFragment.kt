/*
 * Shows a single-choice survey question as a vertical list of answers, each with an image and
 * text, under the question text. The possible answers' isSelected flags carry the selection: the
 * adapter's listener sets them, updateValidateButton checks that exactly one is set, and the
 * validate click submits the selected ids. onSuccess rebuilds the list from the question, re-marks
 * a previously stored answer, passes the list to the adapter and starts the timer from the saved
 * time.
 */
package com.orange.quatevio.ui.feature.survey.radioimagetext

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentPraditusQuestionRadioImageTextBinding
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment
import quatevio.GridSpacingItemDecoration
import quatevio.PossibleAnswerListener
import quatevio.PraditusQuestionRadioImageTextAdapter
import quatevio.PraditusTimerDao
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.viewBinding

class PraditusQuestionRadioImageTextFragment(praditusTimerDao: PraditusTimerDao) : BasePraditusQuestionFragment(praditusTimerDao) {
    private val binding by viewBinding(FragmentPraditusQuestionRadioImageTextBinding::bind)
    private var answerAdapter by autoCleared<PraditusQuestionRadioImageTextAdapter>()
    /**
     * Filled by onSuccess; the adapter receives these same objects, so their flags are the current
     * selection.
     */
    private var possibleAnswers = listOf<Question.PossibleAnswer>()

    override fun getLayoutResId() = R.layout.fragment_praditus_question_radio_image_text
    override val questionType = QuestionType.RADIO_IMAGE_TEXT

    private val selectionListener = object : PossibleAnswerListener {
        // Tapping the selected answer unselects it; tapping a different one clears all flags and
        // then sets its own, keeping at most one selected.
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
        // The answer list is disabled and the validate button hidden during loading, so no choice
        // or submission happens meanwhile.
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
        // Null entries are removed; with no answers on the question the list is empty.
        possibleAnswers = question.possibleAnswers?.filterNotNull() ?: listOf()
        // A null stored answer ends the method here, after the list is rebuilt but before the
        // adapter, timer or announcement are reached.
        answer ?: return
        // Stored ids mark their matching answers as selected; unknown ids are ignored.
        answer.answerIds?.toMutableList()?.forEach { id ->
            possibleAnswers.find { it.id == id }?.run { isSelected = true }
        }
        answerAdapter.submitList(possibleAnswers)
        // A missing stored time starts the timer at 0.
        timerObserver.startTimer(answer.time ?: 0L)

        updateValidateButton()
        announceQuestion(binding.txtQuestion)
    }

    private fun updateValidateButton() {
        binding.btnValidate.run {
            // Exactly one selected answer enables the button; zero selections disable it and clear
            // its description.
            isEnabled = possibleAnswers.count { it.isSelected } == 1

            if (isEnabled) {
                // The selected answer's text, or an empty string when absent, goes into the
                // description, and accessibility focus is moved onto the button.
                val selectedAnswer = possibleAnswers.find { it.isSelected }?.text ?: ""
                contentDescription = getString(R.string.a11y_praditus_survey_validate, selectedAnswer)
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            } else {
                contentDescription = null
            }
        }
    }

    private val validateClickListener = View.OnClickListener {
        // With the button enabled only for one selection, this normally submits a single id.
        submitAnswer(possibleAnswers.filter { it.isSelected }.map { it.id })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null question text shows as an empty string.
        binding.txtQuestion.text = question.text ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        answerAdapter = PraditusQuestionRadioImageTextAdapter(selectionListener)

        binding.recyclerAnswers.run {
            adapter = answerAdapter
            // One answer per row, so the spacing decoration is given a column count of 1.
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(GridSpacingItemDecoration(context, 8, 1))
            // Keeps the RecyclerView itself from taking focus.
            isFocusable = false
        }

        binding.btnValidate.run {
            setOnClickListener(validateClickListener)
        }
    }
}
