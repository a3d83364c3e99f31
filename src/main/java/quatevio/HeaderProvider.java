/*
 * Supplies a header map. DEFAULT is built once, when the interface is initialised, by wrapping a
 * fresh HeaderBuilder's headers in a HeaderImpl.
 */
package quatevio;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getHeaders();

    static HeaderProvider createDefault() {
        HeaderBuilder defaultHeadersBuilder = new HeaderBuilder();
        return new HeaderImpl(defaultHeadersBuilder.headers);
    }
    HeaderProvider DEFAULT = createDefault();

}
