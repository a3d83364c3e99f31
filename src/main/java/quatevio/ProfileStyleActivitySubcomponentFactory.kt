/*
 * The provider class wraps the app component in a new factory on each get. Its injector sets a
 * ProfileStyleActivity's viewModelFactory and installs the component's fragment factory. Injection
 * has to come before that activity's fragment manager creates any fragment, or those fragments
 * bypass the factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.style.ProfileStyleActivity
import dagger.android.AndroidInjector

class ProfileStyleActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileStyleActivitySubcomponentFactory> {
    override fun get() = ProfileStyleActivitySubcomponentFactory(component)
}

class ProfileStyleActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileStyleActivity> {
    override fun create(instance: ProfileStyleActivity) = AndroidInjector<ProfileStyleActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
