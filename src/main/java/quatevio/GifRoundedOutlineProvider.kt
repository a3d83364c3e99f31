/*
 * Gives a view a rounded-rectangle outline sized to the gif view's current width and height, using
 * the gif view's corner radius.
 */
package quatevio

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.giphy.sdk.ui.views.GifView

class GifRoundedOutlineProvider(val gifView: GifView) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The size comes from gifView rather than from the view passed in, so the two must match.
        outline.setRoundRect(0, 0, gifView.width, gifView.height, gifView.cornerRadius)
    }
}
