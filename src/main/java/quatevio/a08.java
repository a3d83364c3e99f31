/*
 * Moshi adapter that builds each decoded collection as an ArrayList and leaves reading and writing
 * to CollectionAdapter, which receives the given JsonAdapter. fromJson goes through
 * readCollection, and toJson casts the value to Collection before delegating.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.util.ArrayList;
import java.util.Collection;

public class a08 extends CollectionAdapter {
    public a08(JsonAdapter jsonAdapter) {
        super(jsonAdapter, null);
    }

    @Override
    public Collection newCollection() {
        return new ArrayList<>();
    }

    @Override
    public Object fromJson(JsonReader reader) {
        return super.readCollection(reader);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        // A value that is not a Collection throws ClassCastException here.
        super.toJson(writer, (Collection) value);
    }
}
