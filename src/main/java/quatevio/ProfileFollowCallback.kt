/*
 * Forwards a follow-state triple to the fragment and does nothing for a null event.
 */
package quatevio

import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment
import kotlin.jvm.internal.Lambda

class ProfileFollowCallback(val fragment: BaseProfileFollowFragment) :
    Lambda<Unit>(1), Function1<Triple<Boolean, Int, User>?, Unit> {
    override fun invoke(event: Triple<Boolean, Int, User>?) {
        event?.run {
            // The arguments are passed in reverse: the User, then the Int, then the Boolean.
            fragment.onFollowStateChanged(third, second, first)
        }
    }

}
