/*
 * Builds a NewsAddEditContentPollFragment on each get call, then sets its viewModelFactory
 * property from the provider before handing it back.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.add.poll.NewsAddEditContentPollFragment
import javax.inject.Provider

class NewsAddEditContentPollFragmentFactory(
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsAddEditContentPollFragment> {
    override fun get() = NewsAddEditContentPollFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
