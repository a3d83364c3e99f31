/*
 * Shows one star-rating survey question, where star N stands for the Nth entry of the question's
 * possible answers. The base fragment calls showLoading, hideLoading, onError and onSuccess around
 * its requests. onSuccess restores a saved answer by setting the matching star count, resumes the
 * timer and refreshes the validate button. From then on the rating listener turns the star count
 * back into an answer, and the validate click submits that answer's id.
 */
package com.orange.quatevio.ui.feature.survey.star

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.orange.quatevio.R
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment
import com.orange.quatevio.databinding.FragmentPraditusQuestionStarBinding
import quatevio.PraditusTimerDao
import quatevio.loadUrl
import quatevio.viewBinding

class PraditusQuestionStarFragment(praditusTimerDao: PraditusTimerDao) :
    BasePraditusQuestionFragment(praditusTimerDao) {
    private val binding by viewBinding(FragmentPraditusQuestionStarBinding::bind)
    /**
     * Answer matching the current star count; null when the rating is zero or no saved answer
     * matched, which keeps the validate button disabled.
     */
    private var selectedAnswer: Question.PossibleAnswer? = null
    override val questionType = QuestionType.STAR

    override fun getLayoutResId(): Int = R.layout.fragment_praditus_question_star

    /**
     * Disables the rating bar as well, so the selection cannot change while a request is in
     * flight.
     */
    override fun showLoading() {
        binding.btnValidate.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.ratingBarAnswer.isEnabled = false
    }

    override fun hideLoading() {
        binding.btnValidate.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.ratingBarAnswer.isEnabled = true
    }

    override fun onError(exception: Int) {
        showStateError(exception, binding.root)
    }

    override fun onSuccess(answer: Answer?) {
        if (answer != null) {
            binding.root.showContent()
            // Only the first non-null saved answer id is compared; for example, ids [b] against
            // answers [a, b, c] selects b.
            selectedAnswer = question.possibleAnswers?.filterNotNull()?.firstOrNull { it.id == answer.answerIds?.filterNotNull()?.firstOrNull().orEmpty() }
            if (selectedAnswer != null) {
                // Adds one because progress counts stars from 1 while list indices start at 0, so
                // b at index 1 gives progress 2.
                binding.ratingBarAnswer.progress = question.possibleAnswers?.indexOf(selectedAnswer)?.plus(1)
                    ?: 0
            }
            timerObserver.startTimer(answer.time ?: 0)
            updateValidateButton()
            announceQuestion(binding.txtQuestion)
        }
    }

    /**
     * When an answer is selected, labels the button with that answer's text and moves
     * screen-reader focus onto it after each change.
     */
    private fun updateValidateButton() {
        binding.btnValidate.isEnabled = selectedAnswer != null
        if (binding.btnValidate.isEnabled) {
            binding.btnValidate.contentDescription = getString(
                R.string.a11y_praditus_survey_validate, selectedAnswer?.text ?: ""
            )
            binding.btnValidate.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
        } else {
            binding.btnValidate.contentDescription = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (question.imageUrl != null) {
            binding.imgQuestion.loadUrl(question.imageUrl)
        } else {
            binding.imgQuestion.visibility = View.GONE
        }

        binding.txtQuestion.text = question.text
        // Stars and max both equal the answer count, so each progress step is one whole star; for
        // example, 5 answers give progress 0 to 5.
        binding.ratingBarAnswer.numStars = question.possibleAnswers?.size ?: 0
        binding.ratingBarAnswer.max = question.possibleAnswers?.size ?: 0
        // Starts with the middle answer's text: with 5 answers, 5 / 2 = 2 picks the third one, and
        // an empty list gives no text.
        binding.ratingBarAnswer.contentDescription =
            question.possibleAnswers?.getOrNull(binding.ratingBarAnswer.max / 2)?.text
                ?: ""
        binding.ratingBarAnswer.onRatingBarChangeListener = ratingBarListener
        binding.btnValidate.setOnClickListener(validateClickListener)
    }

    private val ratingBarListener = RatingBar.OnRatingBarChangeListener { _, value, _ ->
        selectedAnswer = if (value == 0f) {
            null
        } else {
            // Turns the star count into a list index; a rating of 3.0 selects index 2.
            question.possibleAnswers?.get(value.toInt() - 1)
        }
        binding.ratingBarAnswer.contentDescription = selectedAnswer?.text ?: ""
        updateValidateButton()
    }

    private val validateClickListener = View.OnClickListener {
        // submitAnswer takes a list, so the single selected id is wrapped in one.
        val answer = listOf(selectedAnswer?.id ?: "")
        submitAnswer(answer)
    }
}
