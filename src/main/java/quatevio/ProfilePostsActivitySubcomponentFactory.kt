/*
 * The provider class wraps the app component in a new factory on each get. Its injector sets a
 * ProfilePostsActivity's viewModelFactory and fragment factory. Injection must run before that
 * activity's fragment manager creates any fragment, or those fragments are built without this
 * factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.posts.ProfilePostsActivity
import dagger.android.AndroidInjector

class ProfilePostsActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ProfilePostsActivitySubcomponentFactory> {
    override fun get() = ProfilePostsActivitySubcomponentFactory(component)
}

class ProfilePostsActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ProfilePostsActivity> {
    override fun create(instance: ProfilePostsActivity) = AndroidInjector<ProfilePostsActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
