/*
 * Gives NewsFilterByActivity its injector: the provider class makes a new factory on each get(),
 * and each injector it creates sets the activity's view-model factory and its fragment manager's
 * fragment factory, both taken from the shared AppComponent.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.filter.NewsFilterByActivity
import dagger.android.AndroidInjector

internal class NewsFilterByActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<NewsFilterByActivitySubcomponentFactory> {
    override fun get() = NewsFilterByActivitySubcomponentFactory(component)
}

internal class NewsFilterByActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<NewsFilterByActivity> {
    override fun create(instance: NewsFilterByActivity) = AndroidInjector<NewsFilterByActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates NewsFilterByFragment, which the fragment factory injects
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
