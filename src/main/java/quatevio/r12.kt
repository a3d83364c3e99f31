/*
 * On every animation frame, casts the animator's current value to Float and passes it with the
 * dialog in a to GiphyDialogFragment.I1.
 */
package quatevio

import android.animation.ValueAnimator
import com.giphy.sdk.ui.views.GiphyDialogFragment

class r12 constructor(
    @JvmField val a: GiphyDialogFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator?) {
        GiphyDialogFragment.I1(a, animator?.animatedValue as Float)
    }
}
