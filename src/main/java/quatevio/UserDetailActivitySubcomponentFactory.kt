/*
 * Injects UserDetailActivity. Each injector sets the activity's view-model factory and hands its
 * fragment manager the component's fragment factory, which applies only to fragments the manager
 * instantiates after it is set.
 */
package quatevio

import com.orange.quatevio.ui.feature.user.UserDetailActivity
import dagger.android.AndroidInjector

class UserDetailActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<UserDetailActivitySubcomponentFactory> {
    override fun get() = UserDetailActivitySubcomponentFactory(component)
}

class UserDetailActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<UserDetailActivity> {
    override fun create(instance: UserDetailActivity) = AndroidInjector<UserDetailActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
