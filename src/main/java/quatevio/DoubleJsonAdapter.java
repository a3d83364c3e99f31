package quatevio;

public class DoubleJsonAdapter extends JsonAdapter {
    @Override
    public Object fromJson(JsonReader reader) {
        return reader.w();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        // value must be a Double, or the cast throws ClassCastException.
        writer.G((Double) value);
    }

    @Override
    public String toString() {
        return "JsonAdapter(Double)";
    }
}
