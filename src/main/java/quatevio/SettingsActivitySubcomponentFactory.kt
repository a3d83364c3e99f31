/*
 * Injector factories for SettingsActivity. The provider wraps the app component. Each injector
 * fills the activity's view-model factory and fragment factory from that component's providers.
 */
package quatevio

import com.orange.quatevio.ui.feature.settings.SettingsActivity
import dagger.android.AndroidInjector

class SettingsActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<SettingsActivitySubcomponentFactory> {
    override fun get() = SettingsActivitySubcomponentFactory(component)
}

class SettingsActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<SettingsActivity> {
    override fun create(instance: SettingsActivity) = AndroidInjector<SettingsActivity> {
        // The provider is asked again on every injection.
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its fragment, which the app's factory builds
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
