/*
 * Checked IOException subtype that carries only a message, without a cause.
 */
package quatevio;

import java.io.IOException;

public class ConfigException extends IOException {
    public ConfigException(final String message) {
        super(message);
    }
}
