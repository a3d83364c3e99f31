/*
 * Animation listener that hides the dashboard's bottom navigation once an animation finishes;
 * start, cancel and repeat events are ignored.
 */
package quatevio

import android.animation.Animator
import android.view.View
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity

class DashboardAnimatorListener(val activity: DashboardActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    /**
     * A cancelled Animator also calls onAnimationEnd, so the bar is hidden even when the animation
     * is cut short.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.binding.bottomNav.visibility = View.GONE
    }
}
