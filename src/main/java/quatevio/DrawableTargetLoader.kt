/*
 * Glide target that shows an image on an ActionBar, as its background when useBackground is true
 * and as its icon otherwise. Each drawable it receives, whether the loaded resource, the
 * placeholder or the error drawable, is rasterized to a size-by-size bitmap and wrapped in a
 * BitmapDrawable before it is set.
 */
package quatevio

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.app.ActionBar
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTargetLoader(
    private val view: ActionBar,
    private val size: Int,
    private val context: Context,
    private val useBackground: Boolean
) : CustomTarget<Drawable>() {
    public override fun onResourceReady(
        drawable: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // toBitmap draws into a square of size pixels; for example, a size of 48 gives a 48x48
        // bitmap whatever the source's aspect ratio.
        val bitmap = drawable.toBitmap(size, size)
        val resource = BitmapDrawable(context.resources, bitmap)
        if (useBackground) {
            view.setBackgroundDrawable(resource)
        } else {
            view.setIcon(resource)
        }
    }

    public override fun onLoadStarted(
        placeholder: Drawable?
    ) {
        // A null placeholder leaves resource null, which clears the current background or icon.
        var resource: BitmapDrawable? = null
        if (placeholder != null) {
            val bitmap = placeholder.toBitmap(size, size)
            resource = BitmapDrawable(context.resources, bitmap)
        }
        if (useBackground) {
            view.setBackgroundDrawable(resource)
        } else {
            view.setIcon(resource)
        }
    }

    public override fun onLoadFailed(
        errorDrawable: Drawable?
    ) {
        var resource: BitmapDrawable? = null
        if (errorDrawable != null) {
            val bitmap = errorDrawable.toBitmap(size, size)
            resource = BitmapDrawable(context.resources, bitmap)
        }
        if (useBackground) {
            view.setBackgroundDrawable(resource)
        } else {
            view.setIcon(resource)
        }
    }

    /**
     * Nothing is reset here, so the last image stays on the action bar after the request is
     * cleared.
     */
    public override fun onLoadCleared(
        placeholder: Drawable?
    ) {
    }
}
