package quatevio;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * A binding to an instance given to the component.
 */
public final class y48<T> implements bb8<T> {
    private final Provider<T> factory;

    public y48(T instance) {
        factory = InstanceFactory.create(instance);
    }

    @Override
    public T get() {
        return factory.get();
    }
}
