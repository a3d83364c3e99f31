/*
 * Injects an InjectingNavHostFragment. The provider makes a new factory on each get, and the
 * injector it creates sets the fragment's fragmentFactory, not a viewModelFactory, from the
 * component.
 */
package quatevio

import com.orange.quatevio.ui.InjectingNavHostFragment
import dagger.android.AndroidInjector

class InjectingNavHostFragmentSubcomponentFactoryProvider(private val component: AppComponent) : bb8<InjectingNavHostFragmentSubcomponentFactory> {
    override fun get() = InjectingNavHostFragmentSubcomponentFactory(component)
}

class InjectingNavHostFragmentSubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<InjectingNavHostFragment> {
    override fun create(instance: InjectingNavHostFragment) = AndroidInjector<InjectingNavHostFragment> {
        it.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
