package quatevio

import android.animation.Animator
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity

internal class DashboardAnimatorListener2(private val activity: DashboardActivity) : Animator.AnimatorListener {

    /**
     * Only the start of the animation acts. The call is skipped when there is no action bar, and end,
     * cancel and repeat do nothing.
     */
    override fun onAnimationStart(animator: Animator) {
        activity.supportActionBar?.show()
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
