package quatevio;

import android.annotation.SuppressLint;

public interface ValueCallback<O> {
    /**
     * The annotation leaves the nullness of result unstated, so implementations may receive null.
     */
    void accept(@SuppressLint("UnknownNullness") O result);
}
