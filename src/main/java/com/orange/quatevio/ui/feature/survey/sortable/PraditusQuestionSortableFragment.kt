/*
 * Shows a sortable question in which the user ranks every possible answer. The top list toggles
 * answers on and off, and the bottom list holds them in ranking order. Both listeners edit the
 * shared possibleAnswers and selectedAnswers lists, matching entries by id. They then re-sort so
 * selected entries come first and refresh the validate button. onActivityCreated builds both
 * adapters, onSuccess fills the lists from the question and any saved answer, and validating
 * submits the selected ids in list order.
 */
package com.orange.quatevio.ui.feature.survey.sortable

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentPraditusQuestionSortableBinding
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment
import quatevio.GridSpacingItemDecoration
import quatevio.PossibleAnswerListener
import quatevio.PraditusQuestionSortableAnswerAdapter
import quatevio.PraditusQuestionSortablePossibleAnswerAdapter
import quatevio.PraditusTimerDao
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.viewBinding

internal class PraditusQuestionSortableFragment(praditusTimerDao: PraditusTimerDao) : BasePraditusQuestionFragment(praditusTimerDao) {

    internal val binding by viewBinding(FragmentPraditusQuestionSortableBinding::bind)

    internal var possibleAnswerAdapter by autoCleared<PraditusQuestionSortablePossibleAnswerAdapter>()
    private val possibleAnswerListener = object : PossibleAnswerListener {
        override fun onPossibleAnswerSelected(possibleAnswer: Question.PossibleAnswer) {
            possibleAnswer.isSelected = !possibleAnswer.isSelected
            // Entries in selectedAnswers are either the same objects as in possibleAnswers
            // (restored ranking) or copies (fresh start), so the flag is mirrored by id.
            selectedAnswers.find { answer -> answer.id == possibleAnswer.id }?.apply {
                isSelected = possibleAnswer.isSelected
            }
            if (selectedAnswers.count() > 1) {
                // Sorting on a Boolean in descending order puts true first, and the sort is
                // stable, so [A off, B on, C on] becomes [B, C, A] with B still ahead of C.
                selectedAnswers.sortByDescending { answer -> answer.isSelected }
            }
            answerAdapter.notifyDataSetChanged()
            //Used to force Talkback readout
            binding.recyclerAnswers.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
            updateValidateButton()
        }
    }

    internal var answerAdapter by autoCleared<PraditusQuestionSortableAnswerAdapter>()
    private val answerListener = object : PossibleAnswerListener {
        override fun onPossibleAnswerSelected(possibleAnswer: Question.PossibleAnswer) {
            // Tapping a ranked entry unselects it in both lists, and only the matching row of the
            // top list is redrawn, found by its index in possibleAnswers.
            val index = possibleAnswers.indexOfFirst { answer -> answer.id == possibleAnswer.id }
            possibleAnswers.find { answer -> answer.id == possibleAnswer.id }?.isSelected = false
            possibleAnswerAdapter.notifyItemChanged(index)
            selectedAnswers.find { answer -> answer.id == possibleAnswer.id }?.isSelected = false
            if (selectedAnswers.count() > 1) {
                selectedAnswers.sortByDescending { answer -> answer.isSelected }
            }
            updateValidateButton()
        }
    }
    private var possibleAnswers: List<Question.PossibleAnswer> = listOf()
    /**
     * The position in this list is the rank that gets submitted.
     */
    private var selectedAnswers: MutableList<Question.PossibleAnswer> = mutableListOf()

    override val questionType = QuestionType.SORTABLE

    override fun getLayoutResId(): Int = R.layout.fragment_praditus_question_sortable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.txtQuestion.text = question.text.orEmpty()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapters are created here, so both listeners, which call notify on them, depend on
        // this step having run.
        possibleAnswerAdapter = PraditusQuestionSortablePossibleAnswerAdapter(possibleAnswerListener)
        binding.recyclerPossibleAnswers.apply {
            adapter = possibleAnswerAdapter
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(GridSpacingItemDecoration(context, 8, 1))
        }

        answerAdapter = PraditusQuestionSortableAnswerAdapter(answerListener)
        binding.recyclerAnswers.apply {
            adapter = answerAdapter
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(GridSpacingItemDecoration(context, 8, 1))
        }

        binding.btnValidate.setOnClickListener(validateClickListener)
        updateValidateButton()
    }

    /**
     * While loading, the button is hidden and both lists are disabled, and hideLoading reverses
     * each of these changes.
     */
    override fun showLoading() = with(binding) {
        btnValidate.isVisible = false
        progressBar.isVisible = true
        recyclerAnswers.isEnabled = false
        recyclerPossibleAnswers.isEnabled = false
    }

    override fun hideLoading() = with(binding) {
        btnValidate.isVisible = true
        progressBar.isVisible = false
        recyclerAnswers.isEnabled = true
        recyclerPossibleAnswers.isEnabled = true
    }

    override fun onSuccess(answer: Answer?) {
        // Both lists are rebuilt from scratch on every load, and null entries from the question
        // are dropped.
        possibleAnswers = question.possibleAnswers?.filterNotNull().orEmpty()
        selectedAnswers = mutableListOf()
        binding.root.showContent()
        if (answer != null) {
            answer.answerIds?.let {
                // Saved ids are walked in their stored order, so the ranking is restored, and any
                // id with no matching possible answer is skipped.
                it.toMutableList().forEach { possibleAnswerId ->
                    val possibleAnswer = possibleAnswers.find { possibleAnswer -> possibleAnswer.id == possibleAnswerId }
                    possibleAnswer?.apply {
                        isSelected = true
                    }
                    possibleAnswer?.apply {
                        selectedAnswers.add(possibleAnswer)
                    }
                }
            }
            // Without a saved ranking, every answer is listed as a copy, in question order, and
            // none of them counts as ranked yet.
            if (selectedAnswers.isEmpty()) {
                selectedAnswers = possibleAnswers.map { possibleAnswer -> possibleAnswer.copy() }.toMutableList()
            }
            // The answer list is cleared before the new list is submitted.
            answerAdapter.submitList(null)
            possibleAnswerAdapter.submitList(possibleAnswers)
            answerAdapter.submitList(selectedAnswers)
            // The timer resumes from the saved time, or from 0 when the answer has none.
            timerObserver.startTimer(answer.time ?: 0L)

            updateValidateButton()
            announceQuestion(binding.txtQuestion)
        }
    }

    override fun onError(message: Int) = showStateError(message, binding.root)

    private fun updateValidateButton() = with(binding.btnValidate) {
        // The button is enabled only when every possible answer is ranked, so with 3 answers and 2
        // selected it stays off.
        isEnabled = selectedAnswers.count { answer -> answer.isSelected } == possibleAnswers.count()

        contentDescription = if (isEnabled) {
            // The ranking is read out 1-based in list order, so A, B, C gives "1 A, 2 B, 3 C, "
            // inside the string.
            getString(R.string.a11y_praditus_survey_validate,
                    selectedAnswers.foldIndexed("") { index, tags, answer ->
                        tags + TextUtils.concat("${index.inc()}", " ", answer.text, ", ")
                    }
            ).toString()
        } else {
            null
        }

        if (isEnabled) {
            //Used to force Talkback readout
            performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        }
    }

    /**
     * Ids are sent in selectedAnswers order, which is the ranking.
     */
    private val validateClickListener = View.OnClickListener { submitAnswer(selectedAnswers.map { answer -> answer.id }) }

}
