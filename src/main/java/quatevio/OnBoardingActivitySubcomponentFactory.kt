/*
 * Gives OnBoardingActivity its injector: the provider makes a new factory on each get(), and each
 * injector sets only the activity's view-model factory from AppComponent, leaving its fragment
 * factory unchanged.
 */
package quatevio

import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity
import dagger.android.AndroidInjector

class OnBoardingActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<OnBoardingActivitySubcomponentFactory> {
    override fun get() = OnBoardingActivitySubcomponentFactory(component)
}

class OnBoardingActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<OnBoardingActivity> {
    override fun create(instance: OnBoardingActivity) = AndroidInjector<OnBoardingActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
