/*
 * Injector factories for StyleDetailActivity. The provider wraps the app component. Each injector
 * sets the view-model factory and installs the component's fragment factory on the activity's
 * fragment manager.
 */
package quatevio

import com.orange.quatevio.ui.feature.style.detail.StyleDetailActivity
import dagger.android.AndroidInjector

class StyleDetailActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<StyleDetailActivitySubcomponentFactory> {
    override fun get() = StyleDetailActivitySubcomponentFactory(component)
}

class StyleDetailActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<StyleDetailActivity> {
    override fun create(instance: StyleDetailActivity) = AndroidInjector<StyleDetailActivity> {
        // The fragment factory is set during injection, so it must happen before the activity
        // restores or adds its fragments.
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
