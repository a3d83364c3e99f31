/*
 * Injects NewsCommentAnchorActivity from AppComponent: the provider's get wraps the component in a
 * factory, and that factory's create returns an injector.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.comment.anchor.NewsCommentAnchorActivity
import dagger.android.AndroidInjector

class NewsCommentAnchorActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<NewsCommentAnchorActivitySubcomponentFactory> {
    override fun get() = NewsCommentAnchorActivitySubcomponentFactory(component)
}

class NewsCommentAnchorActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<NewsCommentAnchorActivity> {
    /**
     * The lambda fills the activity later passed to inject, taking each value from the component's
     * providers.
     */
    override fun create(instance: NewsCommentAnchorActivity) = AndroidInjector<NewsCommentAnchorActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        it.navigator = component.navigatorProvider.get()
    }
}
