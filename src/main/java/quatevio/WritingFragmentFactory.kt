/*
 * Builds a new WritingFragment on each get, with its view model factory already set.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment
import javax.inject.Provider

class WritingFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<WritingFragment> {
    override fun get() = WritingFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
