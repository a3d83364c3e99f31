/*
 * Builds a ChatMessagesFragment with its navigator and vault as constructor arguments, then sets
 * its view model factory from the provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import javax.inject.Provider

class ChatMessagesFragmentFactory(
    private val navigator: Provider<Navigator>,
    private val vault: Provider<LocalVaultWrapper2>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<ChatMessagesFragment> {
    override fun get() = ChatMessagesFragment(navigator.get(), vault.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
