/*
 * Builds a NewsAddEditContentFragment and sets its viewModelFactory property from the provider
 * each time get is called.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.add.NewsAddEditContentFragment
import javax.inject.Provider

class NewsAddEditContentFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsAddEditContentFragment> {
    override fun get() = NewsAddEditContentFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
