package quatevio;

import android.view.View;

/**
 * A view binding: the views of one inflated layout, from its root. Stands for
 * androidx.viewbinding.ViewBinding, which is not served.
 */
public interface LayoutBinding {

    View getRoot();
}
