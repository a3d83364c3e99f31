/*
 * Lets Dagger's Android injection fill the survey activity. The provider wraps the app component
 * in a factory, whose injector sets the view model factory, navigator, preferences manager and
 * fragment factory on the activity.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity
import dagger.android.AndroidInjector

class PraditusSurveyActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<PraditusSurveyActivitySubcomponentFactory> {
    override fun get() = PraditusSurveyActivitySubcomponentFactory(component)
}

class PraditusSurveyActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<PraditusSurveyActivity> {
    /**
     * Each property is taken from a get on the component's providers when injection runs, not when
     * the factory is made.
     */
    override fun create(instance: PraditusSurveyActivity) = AndroidInjector<PraditusSurveyActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
        it.sharedPreferencesManager = component.vaultWrapperProvider.get()
        it.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
