/*
 * Converts JSON arrays to Java arrays and back, passing each element to one element adapter.
 * Reading collects elements into a list first, because the count is unknown until the closing
 * bracket, and then allocates an array of the component type by reflection. Writing walks any
 * array, primitive or not, through reflective length and get calls.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayJsonAdapter extends JsonAdapter<Object> {
    public final Class<?> componentType;
    public final JsonAdapter<Object> elementAdapter;

    public static final JsonAdapter.Factory FACTORY = new ArrayJsonAdapterFactory();

    public ArrayJsonAdapter(Class<?> componentType, JsonAdapter<Object> elementAdapter) {
        this.componentType = componentType;
        this.elementAdapter = elementAdapter;
    }

    @Override
    public Object fromJson(JsonReader reader) {
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            arrayList.add(this.elementAdapter.fromJson(reader));
        }
        reader.endArray();
        // Array.set unboxes for primitive components, so reading [1,2] with int.class gives an
        // int[2]; an empty JSON array yields a zero-length array.
        Object newInstance = Array.newInstance(this.componentType, arrayList.size());
        for (int i = 0; i < arrayList.size(); i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) {
        jsonWriter.beginArray();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            this.elementAdapter.toJson(jsonWriter, Array.get(obj, i));
        }
        jsonWriter.endArray();
    }

    @Override
    public String toString() {
        return this.elementAdapter + ".array()";
    }
}
