/*
 * Moshi adapter for Short values: reading takes a JSON integer checked against the short range by
 * IntRangeCheck, and writing emits the value widened to int.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public class ShortJsonAdapter extends JsonAdapter {
    @Override
    public Object fromJson(JsonReader jsonReader) {
        return Short.valueOf((short) IntRangeCheck.nextIntInRange(jsonReader, "a short", -32768, 32767));
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object sh) {
        jsonWriter.value(((Short) sh).intValue());
    }

    @Override
    public String toString() {
        return "JsonAdapter(Short)";
    }
}
