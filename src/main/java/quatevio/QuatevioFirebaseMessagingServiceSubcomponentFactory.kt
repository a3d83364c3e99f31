/*
 * The provider class wraps the app component in a new factory on each get. The injector gives the
 * messaging service its dispatcherProvider from DispatcherFactoryHolder rather than from the
 * component. It sets the service's userDao from the component's userSourceProvider.
 */
package quatevio

import com.orange.quatevio.notification.QuatevioFirebaseMessagingService
import dagger.android.AndroidInjector

class QuatevioFirebaseMessagingServiceSubcomponentFactoryProvider(private val component: AppComponent) : bb8<QuatevioFirebaseMessagingServiceSubcomponentFactory> {
    override fun get() = QuatevioFirebaseMessagingServiceSubcomponentFactory(component)
}

class QuatevioFirebaseMessagingServiceSubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<QuatevioFirebaseMessagingService> {
    override fun create(instance: QuatevioFirebaseMessagingService) = AndroidInjector<QuatevioFirebaseMessagingService> {
        it.dispatcherProvider = DispatcherFactoryHolder.get()
        it.userDao = component.userSourceProvider.get()
    }
}
