package quatevio;

/**
 * Reads and writes the value as a plain JSON int.
 */
public class IntegerJsonAdapter extends JsonAdapter {
    @Override
    public Object fromJson(JsonReader3 reader) {
        return reader.nextInt();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        // Unboxing means a null value throws NullPointerException.
        writer.writeInt(((Integer) value).intValue());
    }

    @Override
    public String toString() {
        return "JsonAdapter(Integer)";
    }
}
