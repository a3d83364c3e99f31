/*
 * Factory that builds a new NewsCommentEditFragment on each get and fills its viewModelFactory
 * field from the injected provider. The provider is asked again on every call, so the provider's
 * scope decides whether the fragments share one factory.
 */
package quatevio;

import com.orange.quatevio.ui.InjectingBaseFragment;
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment;

import javax.inject.Provider;

public final class NewsCommentEditFragmentFactory implements bb8<NewsCommentEditFragment> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NewsCommentEditFragmentFactory(final Provider<ViewModelFactory> viewModelFactoryProvider) {
    super();
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public NewsCommentEditFragment get() {
    final NewsCommentEditFragment newsCommentEditFragment = new NewsCommentEditFragment();
    newsCommentEditFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    return newsCommentEditFragment;
  }
}
