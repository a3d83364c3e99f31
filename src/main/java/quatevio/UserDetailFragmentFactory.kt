/*
 * Builds a UserDetailFragment with its no-argument constructor, then sets its view-model factory
 * from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.user.UserDetailFragment
import javax.inject.Provider

class UserDetailFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<UserDetailFragment> {
    override fun get() = UserDetailFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
