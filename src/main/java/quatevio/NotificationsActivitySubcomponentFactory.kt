/*
 * Gives NotificationsActivity its injector: the provider makes a new factory on each get(), and
 * each injector it creates sets the activity's view-model factory and its fragment manager's
 * fragment factory, both taken from the shared AppComponent.
 */
package quatevio

import com.orange.quatevio.ui.feature.notification.NotificationsActivity
import dagger.android.AndroidInjector

class NotificationsActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<NotificationsActivitySubcomponentFactory> {
    override fun get() = NotificationsActivitySubcomponentFactory(component)
}

class NotificationsActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<NotificationsActivity> {
    override fun create(instance: NotificationsActivity) = AndroidInjector<NotificationsActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // The screen's fragments take constructor arguments: the app's factory builds them
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
