package quatevio

import com.orange.quatevio.ui.feature.user.UserDetailActivity
import dagger.android.AndroidInjector

class UserDetailActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<UserDetailActivitySubcomponentFactory> {
    override fun get() = UserDetailActivitySubcomponentFactory(component)
}

class UserDetailActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<UserDetailActivity> {
    override fun create(instance: UserDetailActivity) = AndroidInjector<UserDetailActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its fragment, which the app's factory builds
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
