/*
 * Defers a load by holding a loader with its data spec, key and options. Each get call runs
 * loader.load with these and two nulls, and nothing is cached here, so repeated calls load again.
 */
package quatevio;

public class LazyUriValue implements Loadable {

    public final Loader loader;
    public final DataSpec dataSpec;
    public final Object key;
    public final LoadOptions options;

    public LazyUriValue(Loader loader, DataSpec dataSpec, Object key, LoadOptions options) {
        this.loader = loader;
        this.dataSpec = dataSpec;
        this.key = key;
        this.options = options;
    }

    @Override
    public Object get() {
        return loader.load(dataSpec, key, options, null, null);
    }

    @Override
    public String toString() {
        // Only the spec's uri appears in the string form.
        ToStringBuilder toStringHelper = Preconditions.toStringHelper(this);
        toStringHelper.add("uri", dataSpec.uri);
        return toStringHelper.toString();
    }
}
