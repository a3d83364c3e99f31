/*
 * Drives a multi-step on-screen tutorial over an Activity. attach stores the Activity and builds
 * the overlay layout, and it must be called before start. start adds that overlay to the content
 * view and builds three things for each tutorial: an optional wrapped target, a dialog card and
 * the secondary views. It then shows step zero. Each card's actions call move or close; move hides
 * the current step, clears the overlay and shows a neighbouring index, while close also removes
 * the overlay and runs onClose.
 */
package com.orange.quatevio.ui.feature.tutorial.core

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import java.lang.ref.WeakReference
import quatevio.DialogConfig
import quatevio.StepView
import quatevio.TutorialConfig
import quatevio.TutorialDefaults
import quatevio.TutorialLayoutListener
import quatevio.TutorialView
import quatevio.contentView

data class TutorialSequence(
    private val tutorials: List<TutorialConfig>,
    private val onStart: () -> Unit,
    private val onClose: () -> Unit
) {
    /**
     * Shared index into tutorials, stepViews, tutorialViews and stepGroups; showCurrentStep reads
     * each of them at this index, so it must stay in 0 until tutorials.size.
     */
    internal var currentStep = 0

    private lateinit var tutorialLayout: TutorialDefaults
    private var tutorialViews = emptyList<TutorialView>()
    private var stepViews = emptyList<StepView?>()
    private var stepGroups = emptyList<List<StepView>>()
    internal var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var activityRef: WeakReference<Activity>

    /**
     * Throws NoActivityAttachedException once the Activity has been collected; before attach,
     * reading the lateinit activityRef throws instead.
     */
    val activity: Activity get() = activityRef.get() ?: throw NoActivityAttachedException()

    fun attach(activity: Activity): TutorialSequence {
        activityRef = WeakReference(activity)
        tutorialLayout = TutorialDefaults(activity)
        return this
    }

    fun dismiss() {
        // Runs the current step's hide callback before emptying the overlay, so dismiss must come
        // before currentStep changes.
        tutorials[currentStep].onHide()
        tutorialLayout.removeAllViews()
    }

    fun start() {
        onStart()
        activity.contentView.addView(tutorialLayout)
        // Wrap each tutorial's target view
        stepViews = tutorials.map { tutorialConfig ->
            tutorialConfig.targetView?.let {
                // Tutorials without a target yield null here, which showCurrentStep treats as a
                // centred card with no anchor.
                StepView(it)
            }
        }
        // Populate tutorial views
        tutorialViews = tutorials.mapIndexed { index, tutorialConfig ->
            val layout = TutorialView(activity, DialogConfig().apply {
                onDialogViewCreated = tutorialConfig.onDialogViewCreated
                // Both branches fill the card from the tutorial at index: onNextStep(index + 1)
                // passes step - 1, and with three tutorials the card at index 2 takes onEnd, which
                // also fills index 2.
                if (index < tutorials.size - 1) {
                    onNextStep(index + 1)
                } else {
                    onEnd()
                }
            })
            layout
        }
        // Add main view groups
        stepGroups = tutorials.map { tutorialConfig ->
            tutorialConfig.secondaryShownViews.map { StepView(it) }
        }
        showCurrentStep()
    }

    private fun showCurrentStep() {
        val view = tutorialViews[currentStep]
        val target = stepViews[currentStep]?.ref?.get()
        val mainViewGroup = stepGroups[currentStep].mapNotNull { it.ref?.get() }

        tutorials[currentStep].onShow()
        // If the view is null we don't have any target
        if (target == null) {
            // With no target, the card is full width with equal margins and vertically centred. It
            // grows from zero to full size about its own centre over 200 ms, and fillAfter keeps
            // it at full size.
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val margin = TutorialDefaults.MARGIN
            layoutParams.setMargins(margin, margin, margin, margin)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            val scaleAnimation = ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnimation.fillAfter = true
            scaleAnimation.startOffset = 0
            scaleAnimation.duration = 200
            view.startAnimation(scaleAnimation)
            tutorialLayout.addView(view, layoutParams)
        } else {
            // With a target, placement waits for a global layout pass of the target's tree; the
            // listener is kept in layoutListener so other code can reach it.
            val listener = TutorialLayoutListener(tutorialLayout,
                this, target, view, mainViewGroup)
            layoutListener = listener
            target.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /** The card of the step before [step]. */
    private fun DialogConfig.onNextStep(step: Int) = fill(step - 1)

    private fun DialogConfig.onEnd() = fill(tutorials.size - 1)

    private fun DialogConfig.fill(index: Int) {
        theme = index
        style = tutorials.size
        titleRes = tutorials[index].titleRes
        messageRes = tutorials[index].bodyRes
        positiveRes = tutorials[index].imageRes
        positiveAction = ::close
        // The negative and previous actions step forward and back by one, while the positive and
        // neutral actions end the whole sequence.
        negativeAction = { move(1) }
        neutralAction = ::close
        previousAction = { move(-1) }
    }

    /**
     * showCurrentStep does not check bounds, so by must keep currentStep inside the lists.
     */
    private fun move(by: Int) {
        dismiss()
        currentStep += by
        showCurrentStep()
    }

    private fun close() {
        dismiss()
        // dismiss only empties the overlay, so the overlay itself is detached here before onClose
        // runs.
        activity.contentView.removeView(tutorialLayout)
        onClose()
    }

    class NoActivityAttachedException : Exception()
}
