/*
 * Immutable pair of an integer code and a message string.
 */
package quatevio;

public class CodeAndMessage {
    public final int code;
    public final String message;

    public CodeAndMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
