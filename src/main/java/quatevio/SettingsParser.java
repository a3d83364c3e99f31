/*
 * Picks a parser from the integer settings_version field of a JSON object: version 3 goes to m45,
 * every other value to g45, and both get the stored gz4 and the same object. Any throwable,
 * checked ones included, leaves parse unchanged through sneakyThrow.
 */
package quatevio;

import org.json.JSONObject;

public class SettingsParser {
    public final gz4 settingsSource;

    public SettingsParser(final gz4 controller) {
        settingsSource = controller;
    }

    public q45 parse(final JSONObject object) {
        try {
            switch (object.getInt("settings_version")) {
                case 3: {
                    return new m45().a(settingsSource, object);
                }
                default: {
                    return new g45().a(settingsSource, object);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw only satisfies the compiler and its operand
            // is never produced.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
