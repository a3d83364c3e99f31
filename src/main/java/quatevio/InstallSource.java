/*
 * Four install sources, each with a numeric code from 1 to 4. toString returns the code as text,
 * such as "4" for APP_STORE, not the constant's name.
 */
package quatevio;

public enum InstallSource {
    DEVELOPER(1),

    USER_SIDELOAD(2),

    TEST_DISTRIBUTION(3),

    APP_STORE(4);

    public final int code;

    private InstallSource(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return Integer.toString(code);
    }
}
