/*
 * Immutable pair of a name and a string value.
 */
package quatevio;

public class NamedValue {

    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
