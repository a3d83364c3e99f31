/*
 * Sets up a StateView's button with retryAction so that pressing it reloads the fragment's local
 * user profile; the cast fails for any other view.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import com.orange.quatevio.widget.StateView

class ProfileInfoRetryLambda(
        private val fragment: ProfileInfoFragment,
        private val retryAction: Int
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        (p1 as StateView).configureButton(retryAction) {
            fragment.refreshLocalUserProfile()
        }
    }
}
