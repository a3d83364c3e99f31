/*
 * Casts the view it receives to StateView and configures the button for stateId with a
 * ClickActionLambda built from this handler.
 */
package quatevio

import android.view.View

import com.orange.quatevio.ui.feature.profile.style.ProfileStyleFragment
import com.orange.quatevio.widget.StateView

class StateViewRetryHandler(
    val fragment: ProfileStyleFragment,
    val stateId: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        val stateView = it as StateView
        stateView.configureButton(stateId, block = ClickActionLambda(31, this) as View.() -> Unit)
    }
}
