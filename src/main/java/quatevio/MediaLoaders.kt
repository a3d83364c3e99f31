package quatevio

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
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
    setMediaWithId(gifMedia.gifId, renditionType)
}

fun f6.loadIconUrl(
    url: Any?,
    context: Context,
    useBackground: Boolean
) {
    // A square of 30 converted to pixels, used for both width and height.
    val pixels = toPixels(30)

    GlideApp.with(context)
        .u()
        .override(pixels, pixels)
        .R()
        .A(u31.b, l31())
        .load(url)
        .let {
            it.into(DrawableTargetLoader(this, pixels, context, useBackground), null, it, h91.a)
        }
}

/**
 * Load [url] into an [ImageView].
 * Custom options can be applied via [configureRequest].
 */
fun ImageView.loadUrl(
    url: Any?,
    configureRequest: GlideRequest<Drawable>.() -> GlideRequest<Drawable> = ImageOptions.DEFAULT
) {
    // Uses the application context, so the request is tied to the application's lifecycle rather
    // than an Activity's.
    GlideApp.with(context.applicationContext)
        .asDrawable()
        .load(url)
        .configureRequest()
        .into(this)
}
