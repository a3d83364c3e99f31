/*
 * Injects NewsCommentEditActivity from AppComponent: the provider's get wraps the component in a
 * factory whose create returns an injector.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditActivity
import dagger.android.AndroidInjector

class NewsCommentEditActivitySubcomponentFactoryProvider(private val component: AppComponent) : bb8<NewsCommentEditActivitySubcomponentFactory> {
    override fun get() = NewsCommentEditActivitySubcomponentFactory(component)
}

class NewsCommentEditActivitySubcomponentFactory(private val component: AppComponent) : AndroidInjector.Factory<NewsCommentEditActivity> {
    /**
     * Each inject call takes new values from the component's providers and sets them on the
     * activity it is given.
     */
    override fun create(instance: NewsCommentEditActivity) = AndroidInjector<NewsCommentEditActivity> {
        it.viewModelFactory = component.viewModelFactoryProvider.get()
        // Before the activity inflates NewsCommentEditFragment, which the injected factory builds
        it.supportFragmentManager.fragmentFactory = component.fragmentFactoryProvider.get()
    }
}
