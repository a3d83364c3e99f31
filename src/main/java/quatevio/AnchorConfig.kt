/*
 * Holds an optional anchor view, radius, left and top offsets, an anchor list and five callbacks;
 * views are held through weak references, so this holder does not keep them from being collected.
 */
package quatevio

import android.view.View
import java.lang.ref.WeakReference

class AnchorConfig {

    var anchor: WeakReference<View>? = null

    var radius: Int? = null

    var leftOffset: Int? = null

    var topOffset: Int? = null

    /**
     * A null argument leaves any earlier anchor in place rather than clearing it.
     */
    fun setAnchor(anchor: View?) {
        anchor?.let {
            this.anchor = WeakReference(it)
        }
    }

    var anchors: List<WeakReference<View>> = emptyList()
        set(value) {
            field = value
        }

    var onShow: () -> Unit = {}
    var onTap: () -> Unit = {}
    var onOpen: () -> Unit = {}

    var onDismiss: () -> Unit = {}
    var onClose: () -> Unit = {}
}
