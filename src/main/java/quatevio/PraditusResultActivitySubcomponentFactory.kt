/*
 * Lets Dagger's Android injection fill a survey result activity. The provider wraps the app
 * component in a factory, and that factory's injector sets the view model factory, preferences
 * manager and fragment factory from the component's providers.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.result.PraditusResultActivity
import dagger.android.AndroidInjector

class PraditusResultActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<PraditusResultActivitySubcomponentFactory> {
    override fun get() = PraditusResultActivitySubcomponentFactory(component)
}

class PraditusResultActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<PraditusResultActivity> {
    override fun create(instance: PraditusResultActivity) = AndroidInjector<PraditusResultActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.sharedPreferencesManager = component.vaultWrapperProvider.get()
        it.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
