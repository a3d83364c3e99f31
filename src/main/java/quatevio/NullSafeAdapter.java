package quatevio;

/** A JSON adapter that defers to another adapter when the value is not null. */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
  public final JsonAdapter<T> delegate;

  public NullSafeAdapter(JsonAdapter<T> delegate) {
    this.delegate = delegate;
  }

  @Override public T fromJson(JsonReader reader) {
    // A JSON null is read by the reader itself and never reaches the delegate.
    if (reader.H() == n08.NULL) {
      return reader.E();
    } else {
      return delegate.fromJson(reader);
    }
  }

  @Override public void toJson(JsonWriter writer, T value) {
    // A null value is written through writer.w(), so the delegate never sees null.
    if (value == null) {
      writer.w();
    } else {
      delegate.toJson(writer, value);
    }
  }

  @Override public String toString() {
    return delegate + ".nullSafe()";
  }
}
