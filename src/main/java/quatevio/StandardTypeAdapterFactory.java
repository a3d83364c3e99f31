/*
 * Moshi adapter factory for built-in types. It returns a shared adapter for each primitive and
 * null-safe wrappers for the boxed types, String and Object. For anything else it tries a
 * generated adapter and then an enum adapter. Returning null tells Moshi that this factory does
 * not handle the type, so Moshi asks the factories after it.
 */
package quatevio;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public class StandardTypeAdapterFactory implements JsonAdapter.Factory {
  @Override
  public JsonAdapter<?> create(final Type type, final Set<? extends Annotation> annotations, final Moshi moshi) {
    // Any qualifier annotation opts out, which leaves annotated types to other factories.
    if (!annotations.isEmpty()) {
      return null;
    }
    // Primitive class tokens get the plain adapters. The boxed classes below get nullSafe
    // wrappers, which read and write JSON null as null.
    if (type == boolean.class) {
      return BuiltInJsonAdapters.BOOLEAN_ADAPTER;
    }
    if (type == byte.class) {
      return BuiltInJsonAdapters.BYTE_ADAPTER;
    }
    if (type == char.class) {
      return BuiltInJsonAdapters.CHARACTER_ADAPTER;
    }
    if (type == double.class) {
      return BuiltInJsonAdapters.DOUBLE_ADAPTER;
    }
    if (type == float.class) {
      return BuiltInJsonAdapters.FLOAT_ADAPTER;
    }
    if (type == int.class) {
      return BuiltInJsonAdapters.INTEGER_ADAPTER;
    }
    if (type == long.class) {
      return BuiltInJsonAdapters.LONG_ADAPTER;
    }
    if (type == short.class) {
      return BuiltInJsonAdapters.SHORT_ADAPTER;
    }
    if (type == Boolean.class) {
      return BuiltInJsonAdapters.BOOLEAN_ADAPTER.nullSafe();
    }
    if (type == Byte.class) {
      return BuiltInJsonAdapters.BYTE_ADAPTER.nullSafe();
    }
    if (type == Character.class) {
      return BuiltInJsonAdapters.CHARACTER_ADAPTER.nullSafe();
    }
    if (type == Double.class) {
      return BuiltInJsonAdapters.DOUBLE_ADAPTER.nullSafe();
    }
    if (type == Float.class) {
      return BuiltInJsonAdapters.FLOAT_ADAPTER.nullSafe();
    }
    if (type == Integer.class) {
      return BuiltInJsonAdapters.INTEGER_ADAPTER.nullSafe();
    }
    if (type == Long.class) {
      return BuiltInJsonAdapters.LONG_ADAPTER.nullSafe();
    }
    if (type == Short.class) {
      return BuiltInJsonAdapters.SHORT_ADAPTER.nullSafe();
    }
    if (type == String.class) {
      return BuiltInJsonAdapters.STRING_ADAPTER.nullSafe();
    }
    if (type == Object.class) {
      // A new ObjectAdapter is built for each request and bound to the Moshi instance passed in.
      return new ObjectAdapter(moshi).nullSafe();
    }
    // Fall back to a generated adapter, then to enums.
    final Class rawType = Types.getRawType(type);
    // A generated adapter takes precedence, so an enum that has one never gets an EnumAdapter.
    final JsonAdapter generated = GeneratedAdapters.find(moshi, type, rawType);
    if (generated != null) {
      return generated;
    }
    if (rawType.isEnum()) {
      return new EnumAdapter<>(rawType).nullSafe();
    }
    // Reached, for example, for List<String>: its raw type List is not an enum, so the result is
    // null unless a generated adapter exists.
    return null;
  }
}
