/*
 * Lets Dagger's Android injection fill the profile activity. The provider wraps the app component
 * in a factory whose injector sets the view model factory, installs the component's fragment
 * factory on the activity's fragment manager, and sets the navigator.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.ProfileActivity
import dagger.android.AndroidInjector

class ProfileActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileActivitySubcomponentFactory> {
    override fun get() = ProfileActivitySubcomponentFactory(component)
}

class ProfileActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileActivity> {
    override fun create(instance: ProfileActivity) = AndroidInjector<ProfileActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
    }
}
