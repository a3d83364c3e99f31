/*
 * Each get call builds a new ModerationFragment and injects a view model factory taken from the
 * provider at that moment, so no fragment is shared between calls.
 */
package quatevio;

import com.orange.quatevio.ui.InjectingBaseFragment;
import com.orange.quatevio.ui.feature.moderation.ModerationFragment;
import javax.inject.Provider;

public final class ModerationFragmentProvider implements bb8 {
    public final Provider<ViewModelFactory> factoryProvider;

    public ModerationFragmentProvider(Provider<ViewModelFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        InjectingBaseFragment fragment = new ModerationFragment();
        fragment.viewModelFactory = factoryProvider.get();
        return fragment;
    }
}
