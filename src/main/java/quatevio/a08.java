package quatevio;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads into a new ArrayList each time. Writing accepts any Collection.
 */
public class a08 extends CollectionAdapter {
    public a08(j08 jsonAdapter) {
        super(jsonAdapter, null);
    }

    @Override
    public Collection newCollection() {
        return new ArrayList<>();
    }

    @Override
    public Object fromJson(o08 reader) {
        return super.readCollection(reader);
    }

    @Override
    public void toJson(u08 writer, Object value) {
        // value must be a Collection, or the cast throws ClassCastException.
        super.toJson(writer, (Collection) value);
    }
}
