/*
 * Creates a StylesFragment on each get, with the navigator passed to its constructor and the
 * view-model factory set afterwards.
 */
package quatevio

import com.orange.quatevio.ui.feature.style.list.StylesFragment
import javax.inject.Provider

class StylesFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<StylesFragment> {
    override fun get() = StylesFragment(navigator.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
