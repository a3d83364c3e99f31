/*
 * Builds a new news add/edit category fragment on each get(), with its view model factory set from
 * the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.add.NewsAddEditCategoryFragment
import javax.inject.Provider

class NewsAddEditCategoryFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsAddEditCategoryFragment> {
    override fun get() = NewsAddEditCategoryFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
