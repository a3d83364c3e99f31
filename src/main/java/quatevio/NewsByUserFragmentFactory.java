/*
 * Builds a NewsByUserFragment on each get call. Three injected providers supply constructor
 * arguments, and a fourth supplies the view model factory, which is set on the field after
 * construction.
 */
package quatevio;

import androidx.fragment.app.FragmentFactory;

import com.orange.quatevio.ui.feature.news.list.user.NewsByUserFragment;

import javax.inject.Provider;

public final class NewsByUserFragmentFactory implements bb8<NewsByUserFragment> {

    public final Provider<LocalVaultWrapper2> sharedPreferencesManagerProvider;

    public final Provider<Navigator> navigatorProvider;

    public final Provider<FragmentFactory> fragmentFactoryProvider;

    public final Provider<ViewModelFactory> viewModelFactoryProvider;

    public NewsByUserFragmentFactory(Provider<LocalVaultWrapper2> provider, Provider<Navigator> provider2, Provider<FragmentFactory> provider3, Provider<ViewModelFactory> provider4) {
        this.sharedPreferencesManagerProvider = provider;
        this.navigatorProvider = provider2;
        this.fragmentFactoryProvider = provider3;
        this.viewModelFactoryProvider = provider4;
    }

    @Override
    public NewsByUserFragment get() {
        // Each get call asks every provider again, so whether instances are shared depends on
        // those providers. Constructor arguments are fetched before the view model factory.
        NewsByUserFragment newsByUserFragment = new NewsByUserFragment(this.sharedPreferencesManagerProvider.get(), this.navigatorProvider.get(), this.fragmentFactoryProvider.get());
        newsByUserFragment.viewModelFactory = this.viewModelFactoryProvider.get();
        return newsByUserFragment;
    }
}
