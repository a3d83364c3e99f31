/*
 * Wraps Dagger's SetFactory. The constructor copies the given providers into a builder once, and
 * each get asks the built factory for a new set, which calls those providers again.
 */
package quatevio;

import dagger.internal.SetFactory;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

/**
 * A set binding built from its providers on each get (Dagger's SetFactory). The third constructor
 * argument is unused.
 */
public final class d58<T> implements bb8<Set<T>> {
    /**
     * A shared binding that always gives the empty set.
     */
    public static final bb8 c = SetFactory.empty()::get;

    private final Provider<Set<T>> factory;

    public d58(List<bb8<T>> individualProviders, List<bb8<Collection<T>>> collectionProviders, Object unused) {
        SetFactory.Builder<T> builder = SetFactory.builder(individualProviders.size(), collectionProviders.size());
        individualProviders.forEach(builder::addProvider);
        collectionProviders.forEach(builder::addCollectionProvider);
        factory = builder.build();
    }

    /**
     * Creates a c58 whose two lists are sized to the expected counts, for collecting providers
     * before they are handed to the constructor.
     */
    public static c58 a(int individualProviderSize, int collectionProviderSize) {
        return new c58(individualProviderSize, collectionProviderSize);
    }

    @Override
    public Set<T> get() {
        return factory.get();
    }
}
