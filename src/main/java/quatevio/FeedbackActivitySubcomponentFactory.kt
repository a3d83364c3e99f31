/*
 * Injects the feedback activity with a view model factory and hands its fragment manager the app's
 * fragment factory, both fetched from AppComponent's providers when the injector runs.
 */
package quatevio

import com.orange.quatevio.ui.feature.feedback.FeedbackActivity
import dagger.android.AndroidInjector

class FeedbackActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<FeedbackActivitySubcomponentFactory> {
    /**
     * Each get returns a new factory holding only the component.
     */
    override fun get() = FeedbackActivitySubcomponentFactory(component)
}

class FeedbackActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<FeedbackActivity> {
    override fun create(instance: FeedbackActivity) = AndroidInjector<FeedbackActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its fragment, which the app's factory builds
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
