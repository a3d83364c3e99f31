/*
 * Animator listener that calls B1(false, false) on the Giphy dialog fragment once an animation
 * ends or is cancelled; start and repeat do nothing.
 */
package quatevio

import android.animation.Animator

import com.giphy.sdk.ui.views.GiphyDialogFragment

class DialogDismissListener(private val fragment: GiphyDialogFragment) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator?) {
  }

  override fun onAnimationEnd(animation: Animator?) {
    fragment.B1(false, false)
  }

  override fun onAnimationCancel(animation: Animator?) {
    fragment.B1(false, false)
  }

  override fun onAnimationStart(animation: Animator?) {
  }
}
