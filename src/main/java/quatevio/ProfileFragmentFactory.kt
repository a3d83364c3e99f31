/*
 * Makes a profile fragment on each get, handing it a FragmentFactory through its constructor and
 * setting its view model factory afterwards.
 */
package quatevio

import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.ui.feature.profile.ProfileFragment
import javax.inject.Provider

class ProfileFragmentFactory(
    private val fragmentFactory: Provider<FragmentFactory>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ProfileFragment> {
    override fun get() = ProfileFragment(fragmentFactory.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
