/*
 * Shows a survey question whose possible answers are chosen by position on a Material slider, with
 * each whole slider step indexing one answer. onViewCreated sizes the slider to the answer list
 * and centres it. Slider changes and touch-downs both go through onSliderChanged, which stores
 * selectedAnswer and refreshes the label and the validate button. onSuccess restores a saved
 * answer and starts the timer, and the validate click submits the selected id.
 */
package com.orange.quatevio.ui.feature.survey.slider

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.slider.Slider
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentPraditusQuestionSliderBinding
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Question
import com.orange.quatevio.domain.QuestionType
import com.orange.quatevio.ui.feature.survey.BasePraditusQuestionFragment
import kotlin.math.roundToInt
import quatevio.PraditusTimerDao
import quatevio.loadUrl
import quatevio.viewBinding

class PraditusQuestionSliderFragment(praditusTimerDao: PraditusTimerDao) :
    BasePraditusQuestionFragment(praditusTimerDao) {

    private val binding by viewBinding(FragmentPraditusQuestionSliderBinding::bind)

    override fun getLayoutResId(): Int = R.layout.fragment_praditus_question_slider

    /**
     * Stays null until the slider is touched or moved, or until a saved answer matches; the
     * validate button is disabled while it is null.
     */
    var selectedAnswer: Question.PossibleAnswer? = null

    private val sliderListener = Slider.OnChangeListener { _, value, _ -> onSliderChanged(value.toInt()) }

    @SuppressLint("ClickableViewAccessibility")
    private val sliderTouchListener = object : View.OnTouchListener {
        override fun onTouch(view: View?, event: MotionEvent): Boolean {
            when (event.action) {
                // Reading the value on touch-down selects the answer under the thumb even when the
                // user taps without dragging, such as at the initial midpoint. Returning false
                // leaves the slider free to handle the gesture.
                MotionEvent.ACTION_DOWN -> {
                    (view as Slider)
                    val value = view.value
                    onSliderChanged(value.toInt())
                    return false
                }
            }
            return false
        }
    }

    private fun onSliderChanged(value: Int?) {
        if (value == null) return
        // The float position is truncated to an Int and used directly as a list index, so with 5
        // answers positions 0 to 4 pick each answer in order.
        selectedAnswer = question.possibleAnswers?.get(value)
        binding.txtAnswer.text = selectedAnswer?.text.toString()
        binding.slider.contentDescription = selectedAnswer?.text.toString()
        if (binding.txtAnswer.isInvisible) {
            binding.txtAnswer.isVisible = true
        }
        updateValidateButton()
    }

    override fun hideLoading() {
        binding.btnValidate.isVisible = true
        binding.progressBar.isVisible = false
        binding.slider.isEnabled = true
    }

    override fun showLoading() {
        binding.btnValidate.isVisible = false
        binding.progressBar.isVisible = true
        binding.slider.isEnabled = false
    }

    override fun onSuccess(data: Answer?) {
        if (data == null) return
        binding.root.showContent()
        // Takes the first non-null stored id, or an empty string when there is none, and then
        // looks for the possible answer with that id.
        val selectedAnswerId = data.answerIds?.filterNotNull()?.firstOrNull().orEmpty()
        selectedAnswer = question.possibleAnswers?.filterNotNull()?.firstOrNull { it.id == selectedAnswerId }
        // When no stored id matches, the slider keeps its midpoint and the label is left
        // unchanged.
        selectedAnswer?.let {
            binding.slider.value =
                question.possibleAnswers?.indexOf(selectedAnswer)?.toFloat()
                    ?: (binding.slider.valueTo / 2)
            binding.txtAnswer.isInvisible = selectedAnswer == null
            binding.txtAnswer.text = selectedAnswer?.text.orEmpty()
        }
        // A missing time starts the timer from 0.
        timerObserver.startTimer(data.time ?: 0L)
        updateValidateButton()
        announceQuestion(binding.txtQuestion)
    }

    override fun onError(error: Int) =
        showStateError(error, binding.root)

    private val validateClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Sends a one-element list holding the selected answer's id.
            submitAnswer(listOf(selectedAnswer?.id.orEmpty()))
        }
    }

    fun updateValidateButton() {
        binding.btnValidate.isEnabled = selectedAnswer != null
        if (binding.btnValidate.isEnabled) {
            binding.btnValidate.contentDescription =
                getString(R.string.a11y_praditus_survey_validate, selectedAnswer?.text.orEmpty())
            // Moves accessibility focus to the button each time a selection enables it.
            binding.btnValidate.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        } else {
            binding.btnValidate.contentDescription = null
        }
    }

    override val questionType = QuestionType.SLIDER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        question.imageUrl?.let {
            binding.imgQuestion.loadUrl(it)
        } ?: run { binding.imgQuestion.isVisible = false }
        binding.txtQuestion.text = question.text.orEmpty()
        with(binding) {
            txtMinValue.text = question.possibleAnswers?.firstOrNull()?.text.orEmpty()
            txtMaxValue.text = question.possibleAnswers?.lastOrNull()?.text.orEmpty()
            // The last index becomes the maximum. For example, 4 answers give valueTo 3 and a
            // start value of 1.5, and the content description rounds 1.5 to index 2.
            slider.valueTo = (question.possibleAnswers?.size!!).minus(1).toFloat()
            slider.value = slider.valueTo / 2
            slider.contentDescription =
                question.possibleAnswers?.getOrNull((slider.valueTo / 2).roundToInt())?.text.orEmpty()
            // Registers the slider listener on the slider's listener list
            slider.addOnChangeListener(sliderListener)
            slider.setOnTouchListener(sliderTouchListener)
            btnValidate.setOnClickListener(validateClickListener)
        }
    }
}
