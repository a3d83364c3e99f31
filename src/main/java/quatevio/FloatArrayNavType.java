/*
 * Navigation argument type for float arrays. Values can be stored in and read back from a Bundle,
 * but default values cannot be parsed from text.
 */
package quatevio;

import android.os.Bundle;

public class FloatArrayNavType extends NavType<float[]> {

    public FloatArrayNavType(boolean isNullableAllowed) {
        super(isNullableAllowed);
    }

    @Override
    public float[] get(Bundle bundle, String key) {
        // Returns null when the key is missing. A non-float-array value under the key throws
        // ClassCastException.
        return (float[]) bundle.get(key);
    }

    @Override
    public String getName() {
        return "float[]";
    }


    @Override
    public void put(Bundle bundle, String key, float[] value) {
        bundle.putFloatArray(key, value);
    }

    @Override
    public float[] parseValue(String value) {
        // Any default value declared for this type fails at parse time.
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }
}
