package quatevio

import android.animation.Animator
import android.view.View
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity

/** Hides the action bar once the toolbar has collapsed, so isShowing tells the bars' state. */
class ToolbarCollapseListener(private val activity: DashboardActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        activity.supportActionBar?.hide()
    }
}

/** Shows the bottom navigation as it starts growing back. */
class BottomNavExpandListener(private val activity: DashboardActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.binding.bottomNav.visibility = View.VISIBLE
    }
    override fun onAnimationEnd(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
