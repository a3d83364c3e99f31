/*
 * Lets the dependency graph inject TutorialNewsActivity. Each get builds a new factory over the
 * app component, and every injector it creates gives the activity a viewModelFactory taken from
 * the component's provider.
 */
package quatevio

import com.orange.quatevio.ui.feature.tutorial.TutorialNewsActivity
import dagger.android.AndroidInjector

class TutorialNewsActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<TutorialNewsActivitySubcomponentFactory> {
    override fun get() = TutorialNewsActivitySubcomponentFactory(component)
}

class TutorialNewsActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<TutorialNewsActivity> {
    override fun create(instance: TutorialNewsActivity) = AndroidInjector<TutorialNewsActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
