/*
 * After layout, adds overlays for the extra views and then the target, and places the tutorial
 * bubble above or below the target with an arrow toward it. It then scales the bubble in, adds it
 * last, and unhooks the sequence's layout listener.
 */
package quatevio

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import com.google.android.material.shape.TriangleEdgeTreatment

import com.orange.quatevio.ui.feature.tutorial.core.TutorialSequence

internal class TutorialLayoutListener(@JvmField val overlay: TutorialDefaults,
        @JvmField val sequence: TutorialSequence, @JvmField val targetView: View,
        @JvmField val tutorialView: TutorialView, @JvmField val views: List<View>) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = sequence.activity
        // The arrow is TOP when the target lies in the upper half: screen height 2000 and target y
        // 600 give 1000 > 600, so the bubble goes below the target.
        val arrowPosition =
            if (Helpers.screenHeight(activity) / 2 > Helpers.yOnScreen(targetView)) ArrowPosition.TOP
            else ArrowPosition.BOTTOM

        for (view in views) {
            overlay.addView(overlay.overlayFor(view))
        }
        overlay.addView(overlay.overlayFor(targetView))

        val height = Helpers.screenHeight(overlay.context)

        // Container layout params
        val containerParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Only the horizontal margins matter here; each arrow branch replaces the vertical ones.
        with(containerParams) {
            setMargins(TutorialDefaults.MARGIN, topMargin,
                TutorialDefaults.MARGIN, bottomMargin)
        }

        val shape = TriangleEdgeTreatment(TutorialDefaults.SHAPE_SIZE, false)
        when (arrowPosition) {
            ArrowPosition.TOP -> {
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                // The top margin equals the target's bottom edge, so the bubble starts just under
                // it.
                val y = overlay.topOffsetOf(targetView) + targetView
                    .height
                containerParams.setMargins(containerParams.leftMargin,
                    y,
                    containerParams.rightMargin,
                    TutorialDefaults.MARGIN)
                tutorialView.setShapeOverlay(ArrowShape(0,
                    shape))
            }
            ArrowPosition.BOTTOM -> {
                containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // The bottom margin is the distance from the target's top to the screen bottom,
                // e.g. 2000 − 1500 = 500, so the bubble ends just above the target.
                val y = height - overlay.topOffsetOf(targetView)
                containerParams.setMargins(containerParams.leftMargin,
                    TutorialDefaults.MARGIN,
                    containerParams.rightMargin, y)
                tutorialView.setShapeOverlay(ArrowShape(1,
                    shape))
            }
        }

        // Animate
        ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f).let {
            // Scales up from zero about the center over 200 ms and keeps the final state.
            it.fillAfter = true
            it.startOffset = 0
            it.duration = 200
            tutorialView.startAnimation(it)
        }

        overlay.addView(tutorialView, containerParams)
        // Removes the listener stored on the sequence from the target view's tree observer.
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(sequence.layoutListener)
    }
}
