/*
 * Moshi adapter that reads a JSON number as a boxed Integer and writes an Integer back as a JSON
 * number.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public class IntegerJsonAdapter extends JsonAdapter {
    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        return reader.nextInt();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // A non-Integer value throws ClassCastException, and a null value throws
        // NullPointerException when it is unboxed.
        writer.value(((Integer) value).intValue());
    }

    @Override
    public String toString() {
        return "JsonAdapter(Integer)";
    }
}
