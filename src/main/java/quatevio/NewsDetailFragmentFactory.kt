/*
 * Builds a NewsDetailFragment with a navigator and a fragment factory as constructor arguments,
 * then sets its viewModelFactory property, all read from providers at each get call.
 */
package quatevio

import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment
import javax.inject.Provider

class NewsDetailFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val fragmentFactory: Provider<FragmentFactory>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsDetailFragment> {
    override fun get() = NewsDetailFragment(navigator.get(), fragmentFactory.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
