/*
 * Injector factories for ShareRedirectActivity. The provider wraps the app component, and each
 * injector sets both factory fields of the activity from that component.
 */
package quatevio

import com.orange.quatevio.ui.feature.share.ShareRedirectActivity
import dagger.android.AndroidInjector

class ShareRedirectActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ShareRedirectActivitySubcomponentFactory> {
    override fun get() = ShareRedirectActivitySubcomponentFactory(component)
}

class ShareRedirectActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ShareRedirectActivity> {
    override fun create(instance: ShareRedirectActivity) = AndroidInjector<ShareRedirectActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // viewModelFactory2 receives the navigator provider's value.
        it.viewModelFactory2 = component.navigatorProvider.get()
    }
}
