package quatevio

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.orange.quatevio.R

/**
 * Request settings for loadUrl, by what the image shows.
 */
object ImageOptions {
    val DEFAULT: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { this }

    /** A person's picture: round, with the empty avatar while it loads or when there is none. */
    val AVATAR: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> =
        { circleCrop().placeholder(R.drawable.img_avatar_empty).error(R.drawable.img_avatar_empty).fallback(R.drawable.img_avatar_empty) }

    /** A picture in a post or a comment fills its frame. */
    val CONTENT: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = { centerCrop() }
}
