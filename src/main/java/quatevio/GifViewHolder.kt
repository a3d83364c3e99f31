/*
 * Binds a GIF Media item into a reused GifView cell, with the look set by the shared
 * GifListAdapter.Helper: cell aspect ratio, scale type, background, image format, placeholder and
 * the rendition to load. Hidden media get a locked icon overlay. Preview renditions with enum
 * ordinals 1 to 3 are shrunk to 70 percent. handleLoad lets the adapter wait for the image to
 * finish loading.
 */
package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GifView

/**
 * A ViewHolder for displaying GIF results
 */
class GifViewHolder(itemView: View, private val adapterHelper: GifListAdapter.Helper) : LoadableViewHolder(itemView) {
    companion object {
        /**
         * The adapter builds holders through this factory, inflating the preview layout into a new
         * holder that shares the adapter's helper.
         */
        val FACTORY: (ViewGroup, GifListAdapter.Helper) -> LoadableViewHolder = { parent: ViewGroup, adapterHelper: GifListAdapter.Helper ->
            GifViewHolder(LayoutInflater.from(parent.context).inflate(ey1.gph_gif_preview, parent, false), adapterHelper)
        }
    }

    private val gifView = itemView as GifView
    override fun bind(media: Any?) {
        if(media is Media){
            gifView.setFixedAspectRatio(
                if (adapterHelper.fixedSizeCells) {
                    // With fixed-size cells the ratio is 1.3 when the layout manager's p() returns
                    // true and 1 otherwise; without fixed-size cells it is null.
                    if (adapterHelper.recyclerView?.layoutManager?.p() == true) 1.3f else 1f
                } else null
            )
            gifView.setScaleType(if (adapterHelper.fixedSizeCells) hi1.c else null)
            gifView.setBackgroundVisible(adapterHelper.backgroundVisible)
            gifView.setImageFormat(adapterHelper.imageFormat)
            val previewRendition = adapterHelper.previewRenditionType?.ordinal

            // If previewRenditionType is null, the ordinal is null, so the rendition counts as not
            // small and a placeholder is used.
            val isSmallRendition = previewRendition == 1 || previewRendition == 2 || previewRendition == 3

            // Ordinals 1 to 4 get no placeholder; any other ordinal, or none, gets a variant
            // placeholder.
            val placeHolder = if (isSmallRendition || previewRendition == 4) null else PlaceholderUtil.getVariantPlaceholder(e())
            gifView.m(media, adapterHelper.renditionType, placeHolder)
            if(media.isHidden){
                val img = gifView.context.resources.getDrawable(uy1.gph_ic_locked_red)
                val locked = fi1(img, hi1.f)
                (gifView.hierarchy as ui1).l(locked)
                gifView.invalidate()
            } else {
                (gifView.hierarchy as ui1).l(null)
                gifView.invalidate()
            }
            gifView.scaleX = if(isSmallRendition) 0.7f else 1f
            gifView.scaleY = if(isSmallRendition) 0.7f else 1f
            if(!isSmallRendition) gifView.cornerRadius = GifView.H
        }
    }

    /**
     * Returns true when the image is already loaded, and then onLoad is not registered; otherwise
     * onLoad runs once the load succeeds, and false is returned.
     */
    override fun handleLoad(onLoad: () -> Unit): Boolean {
        if(!gifView.loaded){
            gifView.setOnPingbackGifLoadSuccess { onLoad() }
        }
        return gifView.loaded
    }

    override fun recycle() {
        gifView.l()
    }
}
