/*
 * Shows a news item as a card with the author's avatar, name and publication date, text cut to a
 * length limit, and at most one kind of media. The base layout is inflated once, and three media
 * layouts are inflated without a parent. bindNews first picks a content type from the item's
 * media, which swaps the matching media layout into layoutContent. It then fills the text fields
 * and the chosen media. setMode runs once from the constructor: it rebuilds the constraints
 * between the author row, the text and the media block for a collapsed or expanded look, and sets
 * the text limit that later bindNews calls use.
 */
package com.orange.quatevio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.google.android.material.card.MaterialCardView
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.News
import quatevio.ImageOptions
import quatevio.UserLinkClickListener
import com.orange.quatevio.databinding.ViewNewsContentGifBinding
import com.orange.quatevio.databinding.ViewNewsContentImageBinding
import com.orange.quatevio.databinding.ViewNewsPreviewVideoBinding
import com.orange.quatevio.databinding.ViewNewsShareableBinding
import quatevio.formatDate
import quatevio.loadGifMedia
import quatevio.loadUrl
import quatevio.setLimitedText

class NewsShareableView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this view as root attaches the layout's children directly to this view; bind
     * then looks them up.
     */
    private val binding: ViewNewsShareableBinding = ViewNewsShareableBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_news_shareable, this))
    /**
     * The three media layouts are inflated with attachToRoot false, so they have no parent until
     * setContentType adds one of them to layoutContent. They are kept and reused across binds.
     */
    private val gifBinding = ViewNewsContentGifBinding.inflate(LayoutInflater.from(context), this, false)
    private val imageBinding = ViewNewsContentImageBinding.inflate(LayoutInflater.from(context), this, false)
    private val videoBinding = ViewNewsPreviewVideoBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Maximum text length passed to setLimitedText; setMode sets it to 75 for collapsed and 150
     * for expanded.
     */
    private var textLimit = 150
    /**
     * 1 means collapsed and 2 means expanded, as handled by setMode.
     */
    private var mode: Int = 0
    /**
     * Holds 1, 2, 4 or 8, as chosen by setContentType; bindNews switches on it.
     */
    private var contentType: Int = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NewsShareableView, 0, 0)
        // Reads attribute index 0 of the styleable. When the attribute is absent the default is
        // mode's current 0, which matches neither branch of setMode, so no constraints change and
        // textLimit stays 150.
        setMode(a.getInt(0, mode))
        a.recycle()

        // Runs after setMode, so these values, not the attribute's, are what the fields hold when
        // construction ends; textLimit and the applied constraints keep what setMode set.
        mode = 2
        contentType = 1
    }

    /**
     * setContentType runs first because the when below reads contentType and fills the media
     * layout that setContentType has just attached.
     */
    fun bindNews(news: News, listener: UserLinkClickListener?) {
        //Set image, name, date and text content
        setContentType(news)
        binding.imgAuthor.loadUrl(news.author?.picture?.contentUrl, ImageOptions.AVATAR)
        binding.txtAuthorName.text = news.author?.firstName
        binding.txtInformation.text = news.publishedAt?.formatDate(context)
        // A null text is bound as an empty string; the listener is passed through for links in the
        // text and may be null.
        binding.txtContent.setLimitedText(news.text ?: "", textLimit, listener)
        val layout: ViewGroup = binding.layoutContent
        // Each branch sets VISIBLE explicitly because an earlier bind with no media may have set
        // the same layoutContent to GONE.
        when (contentType) {
            // Images
            2 -> {
                layout.visibility = View.VISIBLE
                // All images of the item go to multiImage, not just the first.
                imageBinding.multiImage.setQuatevioImages(news.quatevioMedias.filterIsInstance(QuatevioMedia.Image::class.java))
            }
            // Gif
            4 -> {
                // contentType is 4 only when a gif exists, so firstOrNull finds one here. The gif
                // is loaded paused, with gifPlay shown and the background hidden.
                news.quatevioMedias.filterIsInstance(QuatevioMedia.Gif::class.java).firstOrNull()?.let { gif ->
                    layout.visibility = View.VISIBLE
                    with(gifBinding) {
                        gifContent.pause()
                        gifPlay.root.visibility = View.VISIBLE
                        gifContent.setBackgroundVisible(false)
                        gifContent.loadGifMedia(gif)
                    }
                }
            }
            // Video
            8 -> {
                news.quatevioMedias.filterIsInstance(QuatevioMedia.Video::class.java).firstOrNull()?.let { video ->
                    layout.visibility = View.VISIBLE
                    // Only the thumbnail is loaded; a missing thumbnail passes null to loadUrl.
                    videoBinding.imgThumbnail.loadUrl(video.thumbnail?.contentUrl)
                }
            }
            else -> layout.visibility = View.GONE
        }
    }

    // Content types: 1 none, 2 images, 4 gif, 8 video
    private fun setContentType(news: News) {
        // Priority is video, then images, then gif. An item with one video and two images gets 8,
        // and only its video thumbnail is shown.
        val type = when {
            news.quatevioMedias.filterIsInstance(QuatevioMedia.Video::class.java).isNotEmpty() -> 8
            news.quatevioMedias.filterIsInstance(QuatevioMedia.Image::class.java).isNotEmpty() -> 2
            news.quatevioMedias.filterIsInstance(QuatevioMedia.Gif::class.java).isNotEmpty() -> 4
            else -> 1
        }
        // Delegates to the Int overload, which swaps the view and stores the type.
        setContentType(type)
    }

    /**
     * Any value other than 2, 4 or 8 leaves layoutContent empty.
     */
    private fun setContentType(value: Int) {
        val newView: MaterialCardView? = when(value) {
            2 -> imageBinding.root
            4 -> gifBinding.root
            8 -> videoBinding.root
            else -> null
        }
        with (binding.layoutContent) {
            // Clearing first is needed because a view can have only one parent. Re-adding a media
            // root that is still attached, as on a second bind of the same type, would throw.
            removeAllViews()
            if (newView != null) {
                addView(newView)
            }
        }
        this.contentType = value
    }

    // Modes: 1 collapsed, 2 expanded
    private fun setMode(newMode: Int) {
        // Values other than 1 and 2 change no layout but are still stored in mode.
        if (newMode == 1) {
            // Collapsed: the media block is a fixed square at the lower left, the text sits to its
            // right, and the author row spans the top.
            textLimit = 75
            with (binding) {

                val layoutContentId = layoutContent.id
                val txtContentId = txtContent.id
                val layoutAuthorId = layoutAuthor.id

                val collapsedMargin = resources.getDimensionPixelSize(R.dimen.news_shareable_collapsed_margin)
                val collapsedSize = resources.getDimensionPixelSize(R.dimen.news_shareable_collapsed_content)

                val cs = ConstraintSet()
                // Cloning copies the constraints of every child, so views not cleared below keep
                // theirs when applyTo runs.
                cs.clone(this@NewsShareableView)

                // The image and gif heights are set to the square's side so the media matches the
                // box.
                imageBinding.multiImage.updateLayoutParams {
                    height = resources.getDimensionPixelOffset(R.dimen.news_shareable_collapsed_content)
                }

                gifBinding.gifContent.updateLayoutParams {
                    height = resources.getDimensionPixelOffset(R.dimen.news_shareable_collapsed_content)
                }

                //Setting up constraints
                //LayoutAuthor
                cs.clear(layoutAuthorId)
                cs.connect(layoutAuthorId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                cs.connect(layoutAuthorId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, collapsedMargin)
                cs.connect(layoutAuthorId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, collapsedMargin)
                cs.constrainWidth(layoutAuthorId, ConstraintSet.MATCH_CONSTRAINT)
                cs.constrainHeight(layoutAuthorId, ConstraintSet.WRAP_CONTENT)

                //Content Text
                cs.clear(txtContentId)
                // The text's top and bottom are tied to the media block, so the square bounds it
                // vertically. It refers to layoutContent before that view's own constraints are
                // reset, which works because nothing takes effect until applyTo.
                cs.connect(txtContentId, ConstraintSet.TOP, layoutContentId, ConstraintSet.TOP, collapsedMargin)
                cs.connect(txtContentId, ConstraintSet.START, layoutContentId, ConstraintSet.END, collapsedMargin)
                cs.connect(txtContentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, collapsedMargin)
                cs.connect(txtContentId, ConstraintSet.BOTTOM, layoutContentId, ConstraintSet.BOTTOM, 0)

                cs.constrainWidth(txtContentId, ConstraintSet.MATCH_CONSTRAINT)
                cs.constrainHeight(txtContentId, ConstraintSet.WRAP_CONTENT)

                //Layout Content
                cs.clear(layoutContentId)
                cs.connect(layoutContentId, ConstraintSet.TOP, layoutAuthorId, ConstraintSet.BOTTOM, collapsedMargin)
                cs.connect(layoutContentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, collapsedMargin)
                cs.connect(layoutContentId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                // Fixed square, collapsedSize on both sides.
                cs.constrainWidth(layoutContentId, collapsedSize)
                cs.constrainHeight(layoutContentId, collapsedSize)

                //Commit constraints
                cs.applyTo(this@NewsShareableView)
            }
        } else if (newMode == 2) {
            // Expanded: the author row, the text and a full-width media block are stacked from top
            // to bottom.
            textLimit = 150
            with (binding) {

                val layoutContentId = layoutContent.id
                val txtContentId = txtContent.id
                val layoutAuthorId = layoutAuthor.id

                val margin = resources.getDimensionPixelSize(R.dimen.news_shareable_expanded_margin)
                // Vertical gaps between the stacked views reuse the collapsed margin, while the
                // outer edges use the expanded margin.
                val marginTop = resources.getDimensionPixelSize(R.dimen.news_shareable_collapsed_margin)

                val cs = ConstraintSet()
                cs.clone(this@NewsShareableView)

                imageBinding.multiImage.updateLayoutParams {
                    height = resources.getDimensionPixelOffset(R.dimen.news_shareable_expanded_height)
                }

                gifBinding.gifContent.updateLayoutParams {
                    height = resources.getDimensionPixelOffset(R.dimen.news_shareable_expanded_height)
                }

                //Setting up constraints
                //LayoutAuthor
                cs.clear(layoutAuthorId)
                cs.connect(layoutAuthorId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
                cs.connect(layoutAuthorId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
                cs.connect(layoutAuthorId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
                cs.constrainWidth(layoutAuthorId, ConstraintSet.MATCH_CONSTRAINT)
                cs.constrainHeight(layoutAuthorId, ConstraintSet.WRAP_CONTENT)

                //Content Text
                cs.clear(txtContentId)
                cs.connect(txtContentId, ConstraintSet.TOP, layoutAuthorId, ConstraintSet.BOTTOM, marginTop)
                cs.connect(txtContentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
                cs.connect(txtContentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)

                cs.constrainWidth(txtContentId, ConstraintSet.MATCH_CONSTRAINT)
                cs.constrainHeight(txtContentId, ConstraintSet.WRAP_CONTENT)

                //Layout Content
                cs.clear(layoutContentId)
                // The media block sits below the text and takes its height from its content, which
                // is why the image and gif heights are set to the expanded height above.
                cs.connect(layoutContentId, ConstraintSet.TOP, txtContentId, ConstraintSet.BOTTOM, marginTop)
                cs.connect(layoutContentId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
                cs.connect(layoutContentId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
                cs.constrainWidth(layoutContentId, ConstraintSet.MATCH_CONSTRAINT)
                cs.constrainHeight(layoutContentId, ConstraintSet.WRAP_CONTENT)

                //Commit constraints
                cs.applyTo(this@NewsShareableView)
            }
        }
        this.mode = newMode
    }
}
