/*
 * Lets the dependency graph inject TutorialMatchingActivity. The provider's get builds a new
 * factory over the app component, and each injector that factory creates sets the activity's
 * viewModelFactory from the component's provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.tutorial.TutorialMatchingActivity
import dagger.android.AndroidInjector

class TutorialMatchingActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<TutorialMatchingActivitySubcomponentFactory> {
    override fun get() = TutorialMatchingActivitySubcomponentFactory(component)
}

class TutorialMatchingActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<TutorialMatchingActivity> {
    override fun create(instance: TutorialMatchingActivity) = AndroidInjector<TutorialMatchingActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
