/*
 * Injects the full-image activity with only a view model factory taken from AppComponent.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.image.FullImageActivity
import dagger.android.AndroidInjector

class FullImageActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<FullImageActivitySubcomponentFactory> {
    /**
     * Each get returns a new factory holding only the component, so the factories share nothing
     * but AppComponent.
     */
    override fun get() = FullImageActivitySubcomponentFactory(component)
}

class FullImageActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<FullImageActivity> {
    override fun create(instance: FullImageActivity) = AndroidInjector<FullImageActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
