/*
 * Supplies the moderation activity's injector. Each time it injects, it sets the activity's view
 * model factory, fragment factory and navigator from the app component.
 */
package quatevio

import com.orange.quatevio.ui.feature.moderation.ModerationActivity
import dagger.android.AndroidInjector

/**
 * Each get() wraps the same component in a new factory.
 */
class ModerationActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<ModerationActivitySubcomponentFactory> {
    override fun get() = ModerationActivitySubcomponentFactory(component)
}

class ModerationActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<ModerationActivity> {
    override fun create(instance: ModerationActivity) = AndroidInjector<ModerationActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its fragment, which the app's factory builds
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
    }
}
