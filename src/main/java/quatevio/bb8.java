package quatevio;

import javax.inject.Provider;

/**
 * The provider type of the component's bindings: a javax.inject.Provider under the name
 * AppComponent gives it.
 */
public interface bb8<T> extends Provider<T> {}
