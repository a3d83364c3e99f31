/*
 * Injects NewsDetailActivity from AppComponent: the provider's get wraps the component in a
 * factory whose create returns the injector, and both classes are internal to the module.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import dagger.android.AndroidInjector

internal class NewsDetailActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<NewsDetailActivitySubcomponentFactory> {
    override fun get() = NewsDetailActivitySubcomponentFactory(component)
}

internal class NewsDetailActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<NewsDetailActivity> {
    /**
     * The lambda receives the activity passed to inject and fills it from the component's
     * providers.
     */
    override fun create(instance: NewsDetailActivity) = AndroidInjector<NewsDetailActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
        // Before the activity inflates NewsDetailFragment, which has no empty constructor
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
