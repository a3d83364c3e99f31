/*
 * Supplies the news add/edit activity's injector. The provider class wraps the app component in a
 * factory, and the injector sets the activity's view model factory and then its fragment factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import dagger.android.AndroidInjector

/**
 * Each get() returns a new factory, and all of them share one component.
 */
class NewsAddEditActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<NewsAddEditActivitySubcomponentFactory> {
    override fun get() = NewsAddEditActivitySubcomponentFactory(component)
}

class NewsAddEditActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<NewsAddEditActivity> {
    override fun create(instance: NewsAddEditActivity) = AndroidInjector<NewsAddEditActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates its writing bar (WritingFragment), which the factory injects
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
