/*
 * Supplies the configuration it was built with, or a new default AppConfig on each call when that
 * is null.
 */
package quatevio;

public class ConfigProvider implements ConfigSupplier {
    public final AppConfig config;

    public ConfigProvider(ConfigSource provider,AppConfig config) {
        this.config=config;
    }

    @Override
    public AppConfig getConfig() {
        if(config==null)
            return new AppConfig();
        else return config;
    }

}
