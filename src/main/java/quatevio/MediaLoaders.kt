/*
 * Extension helpers that load images into views: GIFs by Giphy id into a GifView, and URLs through
 * Glide into an ImageView or, cropped to a circle, into an ActionBar icon.
 */
package quatevio

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.views.GifView
import com.orange.quatevio.domain.QuatevioMedia

/**
 * Load a GIF into a [GifView].
 */
fun GifView.loadGifMedia(
    gifMedia: QuatevioMedia.Gif,
    renditionType: RenditionType = RenditionType.fixedHeight
) {
    // The GIF is looked up by its id rather than by a URL.
    setMediaWithId(gifMedia.gifId, renditionType)
}

fun ActionBar.loadIconUrl(
    url: Any?,
    context: Context,
    useBackground: Boolean
) {
    // Converts 30 dp to pixels, so a density of 2.0 gives 60 and the icon is decoded at 60x60.
    val pixels = (30 * context.resources.displayMetrics.density).toInt()

    // DrawableTargetLoader receives the ActionBar, the pixel size and the background flag so it
    // can place the loaded drawable.
    Glide.with(context)
        .asDrawable()
        .override(pixels, pixels)
        .circleCrop()
        .load(url)
        .into(DrawableTargetLoader(this, pixels, context, useBackground))
}

/**
 * Load [url] into an [ImageView].
 * Custom options can be applied via [configureRequest].
 */
fun ImageView.loadUrl(
    url: Any?,
    configureRequest: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = ImageOptions.DEFAULT
) {
    // The application context ties the request to the application's lifecycle rather than an
    // Activity's, and configureRequest runs after load, so it can change any option before into.
    Glide.with(context.applicationContext)
        .asDrawable()
        .load(url)
        .configureRequest()
        .into(this)
}
