package quatevio;

import com.orange.quatevio.ui.InjectingBaseFragment;
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment;

public final class NewsCommentEditFragmentFactory implements Supplier {
  public final Handler2<ViewModelProviderFactory.ViewModelFactory> viewModelFactoryProvider;

  public NewsCommentEditFragmentFactory(final Handler2<ViewModelProviderFactory.ViewModelFactory> viewModelFactoryProvider) {
    super();
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Each call builds a new fragment and injects a factory fetched at that moment, so it is set
   * before the fragment is returned.
   */
  @Override
  public Object get() {
    final InjectingBaseFragment newsCommentEditFragment = new NewsCommentEditFragment();
    newsCommentEditFragment.viewModelFactory = this.viewModelFactoryProvider.get();
    return newsCommentEditFragment;
  }
}
