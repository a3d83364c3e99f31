/*
 * The provider class wraps the app component in a new factory on each get. Its injector sets a
 * ProfileSubscriptionActivity's viewModelFactory and fragment factory. Injection must run before
 * that activity's fragment manager creates fragments, or they are built without the factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity
import dagger.android.AndroidInjector

class ProfileSubscriptionActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfileSubscriptionActivitySubcomponentFactory> {
    override fun get() = ProfileSubscriptionActivitySubcomponentFactory(component)
}

class ProfileSubscriptionActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfileSubscriptionActivity> {
    override fun create(instance: ProfileSubscriptionActivity) = AndroidInjector<ProfileSubscriptionActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
