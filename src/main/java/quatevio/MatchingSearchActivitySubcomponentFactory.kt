/*
 * Builds the injector for the matching search activity. The provider class wraps the app component
 * in a factory, and the injector that factory creates sets only the activity's view model factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.matching.search.MatchingSearchActivity
import dagger.android.AndroidInjector

class MatchingSearchActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<MatchingSearchActivitySubcomponentFactory> {
    override fun get() = MatchingSearchActivitySubcomponentFactory(component)
}

class MatchingSearchActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<MatchingSearchActivity> {
    /**
     * The injector gets its target activity when inject is called, and it reads the view model
     * factory provider at that moment.
     */
    override fun create(instance: MatchingSearchActivity) = AndroidInjector<MatchingSearchActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
    }
}
