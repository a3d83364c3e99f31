/*
 * Each get() creates a NewsFilterByFragment with no constructor arguments, then sets its
 * view-model factory from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.filter.NewsFilterByFragment
import javax.inject.Provider

internal class NewsFilterByFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsFilterByFragment> {
    override fun get() = NewsFilterByFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
