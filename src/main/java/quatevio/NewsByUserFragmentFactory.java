package quatevio;

import com.orange.quatevio.ui.InjectingBaseFragment;
import com.orange.quatevio.ui.feature.news.list.user.NewsByUserFragment;

/**
 * The constructor takes the news repository provider first, which differs from the field order.
 */
public final class NewsByUserFragmentFactory implements InstanceFactory {

    public final InstanceProvider<UserRepository> userRepositoryProvider;

    public final InstanceProvider<NewsAnalytics> newsAnalyticsProvider;

    public final InstanceProvider<ViewModelLookup.Factory> viewModelFactoryProvider;

    public final InstanceProvider<NewsRepository> newsRepositoryProvider;

    public NewsByUserFragmentFactory(InstanceProvider<NewsRepository> provider, InstanceProvider<UserRepository> provider2, InstanceProvider<NewsAnalytics> provider3, InstanceProvider<ViewModelLookup.Factory> provider4) {
        this.newsRepositoryProvider = provider;
        this.userRepositoryProvider = provider2;
        this.newsAnalyticsProvider = provider3;
        this.viewModelFactoryProvider = provider4;
    }

    @Override
    public Object get() {
        // Every call creates a new fragment with fresh values from each provider.
        InjectingBaseFragment newsByUserFragment = new NewsByUserFragment(this.newsRepositoryProvider.get(), this.userRepositoryProvider.get(), this.newsAnalyticsProvider.get());
        // The view-model factory is assigned after construction, so the constructor cannot use it.
        newsByUserFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        return newsByUserFragment;
    }
}
