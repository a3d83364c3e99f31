/*
 * Builds the injector for BusinessSectorActivity. The provider wraps the app component in a
 * factory, and the factory's injector sets only the activity's view model factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorActivity
import dagger.android.AndroidInjector

class BusinessSectorActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<BusinessSectorActivitySubcomponentFactory> {
    override fun get() = BusinessSectorActivitySubcomponentFactory(component)
}

class BusinessSectorActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<BusinessSectorActivity> {
    override fun create(instance: BusinessSectorActivity) = AndroidInjector<BusinessSectorActivity> {
        // Unlike the bio and chat injectors, this one sets no fragment factory.
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
