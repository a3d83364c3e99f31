/*
 * Lays out up to four image tiles as child views and paints a "+N" overlay when there are more
 * images. setQuatevioImages rebuilds one ImageView per shown image, loads it with Glide and routes
 * its clicks to the optional listener. onMeasure and onLayout turn the same fractional tile table
 * into pixel bounds, and dispatchDraw draws the overlay over the children.
 */
package com.orange.quatevio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.orange.quatevio.domain.QuatevioMedia

/**
 * A news item's pictures in one block: one fills it, two stand side by side, three are one large and
 * two stacked, four and more a 2x2 grid whose last tile tells how many more there are.
 */
class MultiImageView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    /**
     * onMediaClick gets the tapped view and its URI. onMediaLongClick gets the tile index, which
     * is also the image's index in images.
     */
    interface OnMediaClickListener {
        fun onMediaClick(view: View, uri: Uri)
        fun onMediaLongClick(position: Int)
    }

    /**
     * Keeps the full list, not just the shown tiles, so dispatchDraw can count the images left
     * out.
     */
    var images: List<QuatevioMedia.Image> = emptyList()
        private set

    private var mediaClickListener: OnMediaClickListener? = null
    private val spacing = 2 * resources.displayMetrics.density
    private val moreTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = 24 * resources.displayMetrics.scaledDensity
    }
    private val moreDimPaint = Paint().apply { color = 0x66000000 }

    fun setQuatevioImages(images: List<QuatevioMedia.Image>) {
        this.images = images
        removeAllViews()
        // Only the first MAX_TILES images get views, and each view captures its own index and
        // image for its listeners.
        images.take(MAX_TILES).forEachIndexed { index, image ->
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                tag = index.toString()
                // The listener is read at click time, so setting it after the images still takes
                // effect.
                setOnClickListener { mediaClickListener?.onMediaClick(it, image.displayUri) }
                setOnLongClickListener {
                    mediaClickListener?.onMediaLongClick(index)
                    true
                }
            }
            addView(imageView)
            Glide.with(imageView).load(image.displayUri).centerCrop().into(imageView)
        }
        requestLayout()
    }

    fun setMediaClickListener(listener: OnMediaClickListener?) {
        mediaClickListener = listener
    }

    /** Left, top, right, bottom of each tile, as fractions of the view. */
    private fun tiles(count: Int): List<FloatArray> = when (count) {
        0 -> emptyList()
        1 -> listOf(floatArrayOf(0f, 0f, 1f, 1f))
        2 -> listOf(floatArrayOf(0f, 0f, .5f, 1f), floatArrayOf(.5f, 0f, 1f, 1f))
        3 -> listOf(floatArrayOf(0f, 0f, .5f, 1f), floatArrayOf(.5f, 0f, 1f, .5f), floatArrayOf(.5f, .5f, 1f, 1f))
        else -> listOf(floatArrayOf(0f, 0f, .5f, .5f), floatArrayOf(.5f, 0f, 1f, .5f),
            floatArrayOf(0f, .5f, .5f, 1f), floatArrayOf(.5f, .5f, 1f, 1f))
    }

    private fun tileBounds(tile: FloatArray, width: Int, height: Int): IntArray {
        // Half the spacing is cut only from inner edges, so tiles sit flush with the border and
        // neighbours stay one spacing apart. With width 300 and spacing 4, a left half spans 0 to
        // 148 and a right half spans 152 to 300.
        val half = spacing / 2
        return intArrayOf(
            (tile[0] * width + if (tile[0] > 0f) half else 0f).toInt(),
            (tile[1] * height + if (tile[1] > 0f) half else 0f).toInt(),
            (tile[2] * width - if (tile[2] < 1f) half else 0f).toInt(),
            (tile[3] * height - if (tile[3] < 1f) half else 0f).toInt()
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With no height limit the block is square. Otherwise it takes the given height, whatever
        // the mode.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) width else MeasureSpec.getSize(heightMeasureSpec)
        // childCount, not images.size, picks the layout; five images still get the 2x2 grid.
        tiles(childCount).forEachIndexed { index, tile ->
            val bounds = tileBounds(tile, width, height)
            getChildAt(index).measure(
                MeasureSpec.makeMeasureSpec(bounds[2] - bounds[0], MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bounds[3] - bounds[1], MeasureSpec.EXACTLY)
            )
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        tiles(childCount).forEachIndexed { index, tile ->
            val bounds = tileBounds(tile, r - l, b - t)
            getChildAt(index).layout(bounds[0], bounds[1], bounds[2], bounds[3])
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Overlay only when images were left out. Four children exist then, so the fourth is
        // there.
        if (images.size > MAX_TILES) {
            val last = getChildAt(MAX_TILES - 1)
            canvas.drawRect(last.left.toFloat(), last.top.toFloat(), last.right.toFloat(), last.bottom.toFloat(), moreDimPaint)
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the text is centred vertically.
            val y = (last.top + last.bottom) / 2f - (moreTextPaint.descent() + moreTextPaint.ascent()) / 2
            canvas.drawText("+${images.size - MAX_TILES}", (last.left + last.right) / 2f, y, moreTextPaint)
        }
    }

    private companion object {
        const val MAX_TILES = 4
    }
}
