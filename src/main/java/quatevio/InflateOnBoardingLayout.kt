/*
 * Inflates the onboarding layout without a parent and wraps it in its view binding.
 */
package quatevio

import androidx.fragment.app.FragmentContainerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ActivityOnBoardingBinding

class InflateOnBoardingLayout(val activity: HostActivity) : () -> Any {

    override fun invoke(): Any {
        // With a null parent and attachToRoot false, the caller decides where the root goes.
        val root = activity.layoutInflater.inflate(R.layout.activity_on_boarding, null, false)
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a FragmentContainerView, or this cast throws.
        return ActivityOnBoardingBinding(root as FragmentContainerView, root)
    }
}
