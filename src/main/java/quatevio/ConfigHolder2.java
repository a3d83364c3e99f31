/*
 * ConfigSource implementation that only keeps the ConfigDelegate given to its constructor.
 */
package quatevio;

public class ConfigHolder2 implements ConfigSource {

    public final ConfigDelegate delegate;

    public ConfigHolder2(ConfigDelegate delegate) {
        this.delegate = delegate;
    }
}
