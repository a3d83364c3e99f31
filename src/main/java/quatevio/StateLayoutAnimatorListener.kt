package quatevio

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.orange.quatevio.widget.StateLayout

/**
 * [Animator.AnimatorListener] which, once the animation ends, shows the view of the layout's current state and fades it in.
 */
class StateLayoutAnimatorListener(val layout: StateLayout) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        layout.run {
            removeAllViews()
            val view = requireNotNull(viewForState(state))
            view.visibility = View.VISIBLE
            addView(view)
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(animateDuration).start()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        // nothing to do
    }

    override fun onAnimationCancel(animation: Animator) {
        // nothing to do
    }

    override fun onAnimationRepeat(animation: Animator) {
        // nothing to do
    }
}
