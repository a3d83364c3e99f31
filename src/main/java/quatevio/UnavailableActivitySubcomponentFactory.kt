/*
 * Lets the dependency graph inject UnavailableActivity. Each get builds a new factory over the app
 * component, and every injector it creates gives the activity a viewModelFactory taken from the
 * component's provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.unavailable.UnavailableActivity
import dagger.android.AndroidInjector

class UnavailableActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<UnavailableActivitySubcomponentFactory> {
    override fun get() = UnavailableActivitySubcomponentFactory(component)
}

class UnavailableActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<UnavailableActivity> {
    override fun create(instance: UnavailableActivity) = AndroidInjector<UnavailableActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
