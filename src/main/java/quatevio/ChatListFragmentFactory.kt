/*
 * Builds a ChatListFragment with its navigator and vault as constructor arguments, then sets its
 * view model factory and fragment factory fields from their providers.
 */
package quatevio

import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import javax.inject.Provider

class ChatListFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>,
    private val fragmentFactory: Provider<out FragmentFactory>
) : bb8<ChatListFragment> {
    override fun get() = ChatListFragment(navigator.get(), vault.get()).also {
        it.viewModelFactory = viewModelFactory.get()
        it.fragmentFactory = fragmentFactory.get()
    }
}
