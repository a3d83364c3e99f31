/*
 * Builds the injector for ChatActivity. The provider wraps the app component in a factory, and the
 * factory's injector sets the activity's view model factory, navigator and fragment factory from
 * the component's providers.
 */
package quatevio

import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import dagger.android.AndroidInjector

class ChatActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ChatActivitySubcomponentFactory> {
    override fun get() = ChatActivitySubcomponentFactory(component)
}

class ChatActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ChatActivity> {
    /**
     * The injector ignores instance and acts on the activity passed to inject.
     */
    override fun create(instance: ChatActivity) = AndroidInjector<ChatActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
        // Before the activity restores or inflates ChatMessagesFragment, which has no empty constructor
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
