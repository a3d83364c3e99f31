/*
 * Builds the injector for AboutActivity from AppComponent. The provider class hands out a new
 * factory on each get. That factory's injector sets the activity's view model factory and its
 * fragment factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.about.AboutActivity
import dagger.android.AndroidInjector

class AboutActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<AboutActivitySubcomponentFactory> {
    override fun get() = AboutActivitySubcomponentFactory(component)
}

class AboutActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<AboutActivity> {
    override fun create(instance: AboutActivity) = AndroidInjector<AboutActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its fragment, which the app's factory builds
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
