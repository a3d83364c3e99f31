/*
 * Injects a LoginActivity. The provider class returns a new factory per get, and that factory's
 * injector assigns the activity's viewModelFactory from the component.
 */
package quatevio

import com.orange.quatevio.ui.feature.login.LoginActivity
import dagger.android.AndroidInjector

class LoginActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<LoginActivitySubcomponentFactory> {
    override fun get() = LoginActivitySubcomponentFactory(component)
}

class LoginActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<LoginActivity> {
    override fun create(instance: LoginActivity) = AndroidInjector<LoginActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
