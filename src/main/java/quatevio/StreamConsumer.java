/*
 * A callback that takes an InputStream and an int and may fail with an IOException.
 */
package quatevio;

import java.io.IOException;
import java.io.InputStream;

public interface StreamConsumer {
    void consume(InputStream inputStream, int i) throws IOException;

}
