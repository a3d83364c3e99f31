/*
 * Shows a single-choice question as a two-column grid of possible answers. onSuccess builds
 * possibleAnswers from the question, marks the ids of a previous answer as selected, hands the
 * list to the adapter and starts the timer from the stored time. The listener mutates the same
 * answer objects so that at most one stays selected, then updateValidateButton enables validation
 * only when exactly one is. A validate click passes the selected ids to submitAnswer. onSuccess
 * uses answerAdapter, which is assigned in onActivityCreated.
 */
package com.orange.quatevio.ui.feature.survey.radio

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment
import com.orange.quatevio.databinding.FragmentPraditusQuestionRadioBinding
import quatevio.GridSpacingItemDecoration
import quatevio.PossibleAnswerListener
import quatevio.PraditusQuestionRadioAdapter
import quatevio.PraditusTimerDao
import quatevio.autoCleared
import quatevio.loadUrl
import quatevio.setItemDecoration
import quatevio.viewBinding

class PraditusQuestionRadioFragment(praditusTimerDao: PraditusTimerDao) : BasePraditusQuestionFragment(praditusTimerDao) {
    override fun getLayoutResId(): Int = R.layout.fragment_praditus_question_radio
    private val binding by viewBinding(FragmentPraditusQuestionRadioBinding::bind)
    private var answerAdapter by autoCleared<PraditusQuestionRadioAdapter>()
    private var possibleAnswers: List<Question.PossibleAnswer> = emptyList()

    private val possibleAnswerListener = object : PossibleAnswerListener {
        override fun onPossibleAnswerSelected(possibleAnswer: Question.PossibleAnswer) {
            // Tapping the selected answer clears it, leaving none; tapping another clears all and
            // selects it. Example: with A selected, tapping B gives only B, and tapping B again
            // gives none.
            val possibleAnswerToCheck = possibleAnswers.find { it.id == possibleAnswer.id }
            if (possibleAnswerToCheck?.isSelected == true) {
                possibleAnswerToCheck.isSelected = false
            } else {
                possibleAnswers.forEach { it.isSelected = false }
                // If the id is not in the list, every answer ends up unselected.
                possibleAnswerToCheck?.isSelected = true
            }
            updateValidateButton()
        }
    }

    override val questionType: QuestionType
        get() = QuestionType.RADIO

    override fun onSuccess(answer: Answer?) {
        // Null entries are dropped, and a null list becomes empty.
        possibleAnswers = question.possibleAnswers?.filterNotNull() ?: emptyList()
        // With a null answer, the adapter gets no list, the timer is not started and the button
        // state is not updated.
        if (answer != null) {
            answer.answerIds?.forEach { id ->
                possibleAnswers.find { it.id == id }?.isSelected = true
            }
            // Passes a new list instance that holds the same answer objects the listener mutates.
            answerAdapter.submitList(possibleAnswers.toMutableList())
            // A missing stored time starts the count from zero.
            timerObserver.startTimer(answer.time ?: 0L)
            updateValidateButton()
            announceQuestion(binding.txtQuestion)
        }
    }

    override fun hideLoading() {
        binding.btnValidate.isVisible = true
        binding.progressBar.isVisible = false
        binding.recyclerAnswers.isEnabled = true
    }

    override fun showLoading() {
        binding.btnValidate.isVisible = false
        binding.progressBar.isVisible = true
        // Disabling the list while loading keeps it in step with the hidden validate button.
        binding.recyclerAnswers.isEnabled = false
    }

    override fun onError(errorState: Int) {
        showStateError(errorState, binding.root)
    }

    private fun updateValidateButton() {
        val possibleAnswersSize = possibleAnswers.count { it.isSelected }
        // Zero or several selected answers leave the button disabled.
        binding.btnValidate.isEnabled = possibleAnswersSize == 1
        if (binding.btnValidate.isEnabled) {
            val selectedFocusedItem = possibleAnswers.find { it.isSelected }?.text?:""
            binding.btnValidate.contentDescription = getString(R.string.a11y_praditus_survey_validate, selectedFocusedItem)
            // Moves accessibility focus to the button after each selection that makes it valid, so
            // its description, which names the chosen answer, is read out.
            binding.btnValidate.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        } else {
            binding.btnValidate.contentDescription = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an image URL, the image view is hidden instead.
        question.imageUrl?.let { binding.imgQuestion.loadUrl(it) } ?: run { binding.imgQuestion.isVisible = false }
        binding.txtQuestion.text = question.text
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        answerAdapter = PraditusQuestionRadioAdapter(possibleAnswerListener)
        with(binding.recyclerAnswers) {
            adapter = answerAdapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            setItemDecoration(GridSpacingItemDecoration(context, 8, 2))
            isFocusable = false
        }
        binding.btnValidate.setOnClickListener {
            // Given the listener's rule, this list holds at most one id.
            val selectedAnswerIds = possibleAnswers.filter { it.isSelected }.map { it.id }
            submitAnswer(selectedAnswerIds)
        }
    }
}
