/*
 * Injects a WritingPreviewActivity by setting its view model factory and its fragment manager's
 * fragment factory, both taken from the component when the activity is injected. The provider
 * class gives a new injector factory on each get.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingPreviewActivity
import dagger.android.AndroidInjector

class WritingPreviewActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<WritingPreviewActivitySubcomponentFactory> {
    override fun get() = WritingPreviewActivitySubcomponentFactory(component)
}

class WritingPreviewActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<WritingPreviewActivity> {
    override fun create(instance: WritingPreviewActivity) = AndroidInjector<WritingPreviewActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its writing bar (WritingFragment), which the factory injects
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
