/*
 * Injects the consent charter activity with a view model factory and the shared preferences
 * manager, the latter taken from the vault wrapper provider, each fetched from AppComponent when
 * the injector runs.
 */
package quatevio

import com.orange.quatevio.ui.feature.consent.ConsentCharterActivity
import dagger.android.AndroidInjector

class ConsentCharterActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ConsentCharterActivitySubcomponentFactory> {
    /**
     * Each get returns a new factory holding only the component.
     */
    override fun get() = ConsentCharterActivitySubcomponentFactory(component)
}

class ConsentCharterActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ConsentCharterActivity> {
    override fun create(instance: ConsentCharterActivity) = AndroidInjector<ConsentCharterActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.sharedPreferencesManager = component.vaultWrapperProvider.get()
    }
}
