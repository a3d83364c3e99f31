/*
 * Stores and parses boolean navigation arguments, writing them to and reading them from a Bundle
 * under a key and naming the type "boolean".
 */
package quatevio;

import android.os.Bundle;

public class BooleanNavType extends NavValueType {
    @Override
    public void put(Bundle bundle, String str, Object obj) {
        // Unboxes the value, so a null argument throws NullPointerException.
        bundle.putBoolean(str, (boolean) ((Boolean) obj).booleanValue());
    }

    @Override
    public Object get(Bundle bundle, String str) {
        return (Boolean) bundle.get(str);
    }

    public BooleanNavType(boolean z) {
        super(z);
    }

    @Override
    public String getName() {
        return "boolean";
    }

    @Override
    public Object parseValue(String str) {
        // Matching is exact and case-sensitive, so "True" or "1" reach the exception below.
        if ("true".equals(str)) {
            return Boolean.TRUE;
        }
        if ("false".equals(str)) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("A boolean NavType only accepts \"true\" or \"false\" values.");
    }
}
