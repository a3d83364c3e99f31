/*
 * Each get() builds a NewsFeedFragment from fresh vault, navigator and fragment-factory lookups,
 * then sets its view-model factory property before returning it.
 */
package quatevio

import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import javax.inject.Provider

class NewsFeedFragmentFactory(
    private val vault: Provider<LocalVaultWrapper2>,
    private val navigator: Provider<Navigator>,
    private val fragmentFactory: Provider<FragmentFactory>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsFeedFragment> {
    override fun get() = NewsFeedFragment(vault.get(), navigator.get(), fragmentFactory.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
