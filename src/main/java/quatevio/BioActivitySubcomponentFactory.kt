/*
 * Builds the injector for BioActivity from the app component. The provider wraps the component in
 * a factory, and the factory's injector sets the activity's view model factory and its fragment
 * manager's fragment factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.bio.BioActivity
import dagger.android.AndroidInjector

class BioActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<BioActivitySubcomponentFactory> {
    override fun get() = BioActivitySubcomponentFactory(component)
}

class BioActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<BioActivity> {
    /**
     * The returned injector ignores instance and works on the activity passed to its inject call.
     */
    override fun create(instance: BioActivity) = AndroidInjector<BioActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
