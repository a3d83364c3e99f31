/*
 * Builds a NewsFavoriteFragment whose constructor takes a vault wrapper, a navigator and a
 * fragment factory, then sets its viewModelFactory property, with every dependency read from its
 * provider at each get call.
 */
package quatevio

import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.ui.feature.news.list.favorite.NewsFavoriteFragment
import javax.inject.Provider

class NewsFavoriteFragmentFactory(
    private val vault: Provider<LocalVaultWrapper2>,
    private val navigator: Provider<Navigator>,
    private val fragmentFactory: Provider<FragmentFactory>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<NewsFavoriteFragment> {
    override fun get() = NewsFavoriteFragment(vault.get(), navigator.get(), fragmentFactory.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
