// Replaces GIPHY's SDK (com.giphy.sdk, not served): the view that shows one GIF, loaded by Glide, playing or paused.
package com.giphy.sdk.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.GiphySdk

open class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var mediaId: String? = null
        private set

    private var playing = true

    /** Shows the GIF of the local set with this id; an unknown id leaves the view empty. */
    fun setMediaWithId(id: String, renditionType: RenditionType = RenditionType.fixedHeight) {
        mediaId = id
        setMedia(GiphySdk.mediaById(id), renditionType)
    }

    fun setMedia(media: Media?, renditionType: RenditionType = RenditionType.fixedHeight, placeholder: Drawable? = null) {
        mediaId = media?.id
        if (media == null) {
            Glide.with(this).clear(this)
            setImageDrawable(placeholder)
            return
        }
        Glide.with(this).asGif().load(media.url).placeholder(placeholder).into(object : ImageViewTarget<GifDrawable>(this) {
            override fun setResource(resource: GifDrawable?) {
                view.setImageDrawable(resource)
            }

            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                super.onResourceReady(resource, transition)
                // the target starts every GIF it gets: a paused view stops it again
                if (!playing) resource.stop()
            }
        })
    }

    fun play() {
        playing = true
        (drawable as? GifDrawable)?.start()
    }

    fun pause() {
        playing = false
        (drawable as? GifDrawable)?.stop()
    }

    fun setBackgroundVisible(visible: Boolean) {
        background = if (visible) ColorDrawable(Color.LTGRAY) else null
    }
}
