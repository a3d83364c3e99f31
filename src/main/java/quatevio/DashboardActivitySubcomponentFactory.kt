/*
 * Injects the dashboard activity with a view model factory, a navigator and the shared preferences
 * manager, each taken from AppComponent's providers at the moment the injector runs.
 */
package quatevio

import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import dagger.android.AndroidInjector

class DashboardActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<DashboardActivitySubcomponentFactory> {
    /**
     * Each get returns a new factory holding only the component.
     */
    override fun get() = DashboardActivitySubcomponentFactory(component)
}

class DashboardActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<DashboardActivity> {
    override fun create(instance: DashboardActivity) = AndroidInjector<DashboardActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
        it.sharedPreferencesManager = component.vaultWrapperProvider.get()
    }
}
