/*
 * Makes a new moderation fragment on each get(), with its view model factory set from the
 * provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.moderation.ModerationFragment
import javax.inject.Provider

class ModerationFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ModerationFragment> {
    override fun get() = ModerationFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
