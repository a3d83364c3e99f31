/*
 * No-op base for ViewListener: onStart and onCancel do nothing, so subclasses override only the
 * callbacks they need.
 */
package quatevio;

import android.view.View;

public abstract class ViewListenerAdapter implements ViewListener {

    @Override
    public void onStart(View source) {
    }

    @Override
    public void onCancel(View source) {
    }

}
