/*
 * Injects a WebViewActivity by setting its view model factory from the component. The provider
 * class gives a new injector factory on each get, and each one reads the component only when an
 * activity is injected.
 */
package quatevio

import com.orange.quatevio.ui.feature.web.WebViewActivity
import dagger.android.AndroidInjector

class WebViewActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<WebViewActivitySubcomponentFactory> {
    override fun get() = WebViewActivitySubcomponentFactory(component)
}

class WebViewActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<WebViewActivity> {
    override fun create(instance: WebViewActivity) = AndroidInjector<WebViewActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
