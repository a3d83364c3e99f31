/*
 * Opens the subscriptions screen for the profile's current user on click. It does nothing if no
 * user is loaded or the fragment has no context.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.profile.ProfileInfoFragment
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity

class SubscriptionsClickListener(@JvmField val fragment: ProfileInfoFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragment.currentUser?.let { user ->
            fragment.context?.let {
                val intent = ProfileSubscriptionActivity.createIntent(it, user.uuid, 0)
                fragment.startActivity(intent)
            }

        }
    }
}
