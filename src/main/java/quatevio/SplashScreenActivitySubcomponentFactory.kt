/*
 * Injector factories for SplashScreenActivity. The provider wraps the app component, and each
 * injector sets the activity's view-model factory and navigator from that component's providers.
 */
package quatevio

import com.orange.quatevio.ui.feature.splash.SplashScreenActivity
import dagger.android.AndroidInjector

class SplashScreenActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<SplashScreenActivitySubcomponentFactory> {
    override fun get() = SplashScreenActivitySubcomponentFactory(component)
}

class SplashScreenActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<SplashScreenActivity> {
    override fun create(instance: SplashScreenActivity) = AndroidInjector<SplashScreenActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
    }
}
