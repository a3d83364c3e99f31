/*
 * Declares one callback that writes data to a file under the given options and returns a boolean.
 */
package quatevio;

import java.io.File;

public interface FileSaver<T> {
    boolean save(T data, File to, WriteOptions options);
}
