/*
 * Moshi adapter that reads a JSON number as a boxed Double and writes the value back as a Double;
 * toString labels the adapter.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public class DoubleJsonAdapter extends JsonAdapter {
    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return reader.nextDouble();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast means any value that is not a Double fails with a ClassCastException.
        writer.value((Double) value);
    }

    @Override
    public String toString() {
        return "JsonAdapter(Double)";
    }
}
