package quatevio;

import com.orange.quatevio.ui.InjectingBaseFragment;
import com.orange.quatevio.ui.feature.moderation.ModerationFragment;

public final class ModerationFragmentProvider implements Supplier {
    public final Handler2<ViewModelSupport.Factory> factoryProvider;

    public ModerationFragmentProvider(Handler2<ViewModelSupport.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new fragment.
        InjectingBaseFragment fragment = new ModerationFragment();
        // The factory is fetched on every call and set before the fragment is returned.
        fragment.viewModelFactory = factoryProvider.get();
        return fragment;
    }
}
