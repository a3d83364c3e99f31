/*
 * Each get() creates a NotificationsFragment with the navigator in its constructor, then sets its
 * view-model factory as a property.
 */
package quatevio

import com.orange.quatevio.ui.feature.notification.NotificationsFragment
import javax.inject.Provider

class NotificationsFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NotificationsFragment> {
    override fun get() = NotificationsFragment(navigator.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
