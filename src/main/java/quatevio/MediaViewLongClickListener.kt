/*
 * On a long press, shows the media view's action popup anchored beneath it and returns true to
 * consume the event.
 */
package quatevio

import android.view.View
import com.giphy.sdk.ui.views.GPHMediaView

internal class MediaViewLongClickListener(private val mediaView: GPHMediaView) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        mediaView.mediaActionsView.showAsDropDown(mediaView)
        return true
    }
}
