package quatevio;

import android.view.View;
import com.google.android.material.color.MaterialColors;

public final class uk3 {
    private uk3() {}

    /** Checks that a size is not negative. */
    public static int k(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** The colour an attribute resolves to in the view's theme. */
    public static int N(View view, int colorAttributeResId) {
        return MaterialColors.getColor(view, colorAttributeResId);
    }
}
