/*
 * Creates a StyleDetailFragment on each get and sets its view-model factory from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.style.detail.StyleDetailFragment
import javax.inject.Provider

class StyleDetailFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<StyleDetailFragment> {
    override fun get() = StyleDetailFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
