/*
 * Callback that reads one value of type T from an Android JsonReader and may throw IOException.
 */
package quatevio;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonValueReader<T> {
    T read(JsonReader jsonReader) throws IOException;
}
