/*
 * Holds a context, a mutable list of popup items and a popup window that stays null until
 * assigned.
 */
package quatevio

import android.content.Context
import android.widget.PopupWindow

class FilterPopupHolder(context: Context) {
    var popupWindow: PopupWindow? = null
    val items = arrayListOf<PopupItem>()
    val context = context
}
