/*
 * Renders one news item inside a card. bind() picks a content kind from the item and swaps the
 * matching sub-layout into layoutContent. It fills that sub-layout, then sets the author, date,
 * categories, text, translation, votes, favorite, menu, pinned and job styling. The contentType
 * setter is the only code that attaches sub-layouts, and later steps read contentType, so a branch
 * that downgrades to TEXT also changes how the text and translation are shown. displayOn is read
 * from XML at construction and selects feed or list behaviour, so it must hold its final value
 * before contentType is assigned. User actions go out through OnActionClickListener and
 * OnPollAnswerListener, and loading flags in news.state drive the progress views.
 */
package com.orange.quatevio.ui.feature.news

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.DISPLAY_FEED
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.DISPLAY_LIST
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.GIF
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.IMAGE_GALLERY
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.LINK
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.POLL
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.TEXT
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.VIDEO_FEED
import com.orange.quatevio.ui.feature.news.NewsView.ContentTypeDef.Companion.YOUTUBE_VIDEO
import com.orange.quatevio.widget.ExoPlayerLifecycleAware
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.bumptech.glide.RequestBuilder
import quatevio.ImageOptions
import quatevio.LinkExtractor
import quatevio.NewsMediaClickListener
import quatevio.NewsMultiImageListener
import quatevio.PollAnswerAdapter
import quatevio.UserLinkClickListener
import com.orange.quatevio.databinding.ViewNewsBinding
import com.orange.quatevio.databinding.ViewNewsContentGifBinding
import com.orange.quatevio.databinding.ViewNewsContentImageBinding
import com.orange.quatevio.databinding.ViewNewsContentLinkBinding
import com.orange.quatevio.databinding.ViewNewsContentPollBinding
import com.orange.quatevio.databinding.ViewNewsContentVideoBinding
import com.orange.quatevio.databinding.ViewNewsPreviewVideoBinding
import com.orange.quatevio.databinding.ViewNewsVideoBinding
import quatevio.configureLinkPreview
import quatevio.dpToPx
import quatevio.formatRelativeDate
import quatevio.getDefaultLanguage
import quatevio.isLessThanOneDay
import quatevio.loadGifMedia
import quatevio.loadUrl
import quatevio.resolveThemeColor
import quatevio.setTextWithLimit
import quatevio.timeDifferenceParts

/**
 * The TypedArray from obtainStyledAttributes is recycled at the end of init.
 */
@SuppressLint("Recycle")
class NewsView(
        context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 1), DefaultLifecycleObserver {

    /**
     * Callbacks for user actions on the item. The listeners set in bind() pass the bound News and
     * the position property as it reads at click time, so changing position without rebinding
     * changes what they report.
     */
    interface OnActionClickListener {
        fun onAuthorClick(accountUuid: UUID, name: String)
        fun onThumbnailClick(imgView: View, news: News, position: Int)
        fun onShowMoreClick(news: News, position: Int)
        fun onVoteClick(news: News, position: Int)
        fun onVotersClick(news: News, position: Int)
        fun onCommentClick(news: News, position: Int)
        fun onShareClick(news: News, position: Int)
        fun onMenuClick(btn: View, news: News, position: Int)
        fun onLinkClick(btn: View, uri: Uri)
        fun onImageLongClick(view: View, uri: Uri)
        fun onMediaListClick(medias: List<QuatevioMedia>, position: Int)
        fun onTranslateClick(news: News, position: Int)
        fun onFavoriteClick(news: News, position: Int)
        fun onSystemTargetClick(view: View, news: News, position: Int)
    }

    interface OnVideoPlayerListener {
        fun onPlayerReady(playerView: StyledPlayerView)
        fun onPlayerRelease(playerView: StyledPlayerView)
    }

    /**
     * Passed through bind() and bindPoll() to PollAnswerAdapter, together with the news UUID and
     * the position captured at bind time.
     */
    interface OnPollAnswerListener {
        fun onPollAnswerClick(position: Int, newsUuid: UUID, answerIndex: Int)
    }

    interface NewsDisplayMarker

    /**
     * Source retention only, so nothing checks the annotated Int at runtime. The values are: TEXT
     * and DEFAULT both 1, IMAGE_GALLERY 1 shl 1 = 2, LINK 4, YOUTUBE_VIDEO 1 shl 3 = 8, GIF 16,
     * POLL 32 and VIDEO_FEED 64. DISPLAY_LIST 1 and DISPLAY_FEED 2 share the companion but are
     * compared against displayOn, not contentType.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContentTypeDef {
        companion object {
            const val DEFAULT = 0x00000001
            const val TEXT = 0x00000001
            const val LINK = 0x00000004
            const val IMAGE_GALLERY = DEFAULT shl 1
            const val YOUTUBE_VIDEO = DEFAULT shl 3
            const val GIF = DEFAULT shl 4
            const val POLL = DEFAULT shl 5
            const val VIDEO_FEED = DEFAULT shl 6

            // Values of displayOn
            const val DISPLAY_LIST = 1
            const val DISPLAY_FEED = 2
        }
    }

    /**
     * The main layout is attached to this view when it is inflated. The content bindings below are
     * inflated with attachToParent false and only enter the tree when the contentType setter adds
     * their root to layoutContent.
     */
    val binding: ViewNewsBinding =
        ViewNewsBinding.inflate(LayoutInflater.from(context), this, true)
    private val gifBinding: ViewNewsContentGifBinding =
        ViewNewsContentGifBinding.inflate(LayoutInflater.from(context), this, false)
    internal val imageBinding: ViewNewsContentImageBinding =
        ViewNewsContentImageBinding.inflate(LayoutInflater.from(context), this, false)
    internal val linkBinding: ViewNewsContentLinkBinding =
        ViewNewsContentLinkBinding.inflate(LayoutInflater.from(context), this, false)
    private val pollBinding: ViewNewsContentPollBinding =
        ViewNewsContentPollBinding.inflate(LayoutInflater.from(context), this, false)
    internal val youtubeBinding: ViewNewsContentVideoBinding =
        ViewNewsContentVideoBinding.inflate(LayoutInflater.from(context), this, false)
    internal val videoBinding: ViewNewsVideoBinding =
        ViewNewsVideoBinding.inflate(LayoutInflater.from(context), this, false)
    private val videoPreviewBinding: ViewNewsPreviewVideoBinding =
        ViewNewsPreviewVideoBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Last YouTube id extracted by bind(). Items without a YouTube id leave it unchanged.
     */
    internal var currentVideoId = ""

    /**
     * Holds the video player pairing for VIDEO_FEED in the feed. bind() gives it the player view
     * and URI, then calls initializePlayer().
     */
    internal val playerLifecycle = ExoPlayerLifecycleAware()
    /**
     * Stays -1 until the owner assigns it. Click listeners read it at click time, while bindPoll()
     * copies it into the adapter at bind time.
     */
    var position: Int = -1
    /**
     * Main-dispatcher scope used to launch the link preview work from bind().
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The initial TEXT value is stored without running the setter, so layoutContent keeps whatever
     * the layout inflated until the first assignment.
     */
    @ContentTypeDef
    var contentType: Int = TEXT
        set(value) {
            // Maps the type to the sub-layout root to show. VIDEO_FEED uses the player layout only
            // when displayOn is DISPLAY_FEED and the preview layout otherwise. TEXT and unknown
            // values map to null, which leaves layoutContent empty.
            val content = when (value) {
                TEXT -> null
                LINK -> linkBinding.root
                POLL -> pollBinding.root
                IMAGE_GALLERY -> imageBinding.root
                YOUTUBE_VIDEO -> youtubeBinding.root
                GIF -> gifBinding.root
                VIDEO_FEED -> {
                    when (displayOn) {
                        DISPLAY_FEED -> videoBinding.root
                        else -> videoPreviewBinding.root
                    }
                }
                else -> null
            }

            // Clearing before adding keeps at most one sub-layout attached. Assigning the same
            // type again detaches the same root and adds it back.
            binding.layoutContent.run {
                removeAllViews()
                content?.let { addView(it) }
            }
            field = value
        }

    /**
     * Read once from XML in init. bind() and getLineLimit() branch on it, and the contentType
     * setter reads it when choosing the video layout.
     */
    @ContentTypeDef
    var displayOn: Int = DISPLAY_LIST

    /**
     * Cleared in onDestroy. bind() calls loadVideo on it only when it is non-null.
     */
    internal var youtubePlayer: YouTubePlayer? = null

    var onActionClickListener: OnActionClickListener? = null

    /**
     * Tracks whether the bound gif was started by its first click. bind() resets it to false for
     * each GIF item because the view can be rebound.
     */
    private var gifPlaying = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NewsView).apply {
            // Reads the first attribute of the NewsView styleable, with the current DISPLAY_LIST
            // as the default. Any value other than DISPLAY_FEED, for example 5, becomes
            // DISPLAY_LIST.
            displayOn = when (getInt(0, displayOn)) {
                DISPLAY_FEED -> DISPLAY_FEED
                else -> DISPLAY_LIST
            }
            recycle()
        }
    }

    /**
     * Drops the player reference when an observed lifecycle is destroyed. It only runs if this
     * view was registered as an observer.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        youtubePlayer = null
    }

    /**
     * setContentType runs first because the branches below switch on contentType. Some branches
     * (POLL without a poll, YOUTUBE_VIDEO without an id, LINK) reassign it to TEXT before the text
     * and translation steps read it.
     */
    fun bind(
        news: News,
        userLinkClickListener: UserLinkClickListener,
        onPollAnswerClickListener: OnPollAnswerListener,
        moderationDisplay: Boolean
    ) = binding.run {
        setContentType(news)

        // Author clicks are ignored when the author or its uuid is null. A null first name is sent
        // as an empty string.
        layoutAuthor.setOnClickListener {
            news.author?.uuid?.let { uuid ->
                onActionClickListener?.onAuthorClick(accountUuid = uuid, name = news.author?.firstName.orEmpty())
            }
        }
        btnActionMenu.setOnClickListener { onActionClickListener?.onMenuClick(it, news, position) }
        imgBtnShare.setOnClickListener { onActionClickListener?.onShareClick(news, position) }
        txtTranslate.setOnClickListener { onActionClickListener?.onTranslateClick(news, position) }
        txtComment.setOnClickListener { onActionClickListener?.onCommentClick(news, position) }
        imgBtnCollapse.setOnClickListener {
            applyCollapseState(!imgBtnCollapse.isSelected, news, userLinkClickListener)
        }
        // Clicks on the whole card or on the text both open the comments.
        listOf(root, txtContent).onEach { it.setOnClickListener { onActionClickListener?.onCommentClick(news, position) } }

        imgAuthor.loadUrl(news.author?.picture?.contentUrl, ImageOptions.AVATAR)

        txtAuthorName.text = news.author?.firstName

        // The info line is built from parts joined by spaces. With both dates set it reads like
        // "<relative date> ・ <modified label>". With no publishedAt, the null entry is dropped, so
        // the line starts with "・".
        val publishedDate = mutableListOf(
            news.publishedAt?.run { formatRelativeDate(this, context) },
        )

        if (news.updatedAt != null) {
            publishedDate.add("・")
            publishedDate.add(context.getString(R.string.news_list_item_modify))
        }

        txtInformation.text = TextUtils.join(" ", publishedDate.filterNotNull())

        // Marks the item as already expanded and rewrites the text with no line limit argument.
        // The flag lives on news.state, so later binds see it. getLineLimit then drops the limit
        // only when translatedText is set.
        txtShowMore.setOnClickListener {
            news.state.isFirstDisplay = false
            txtShowMore.visibility = View.GONE
            txtContent.setTextWithLimit(
                getDisplayText(news),
                linkClickListener = userLinkClickListener,
                userName = contentType == POLL
            )
        }

        // Null or empty categories hide the row. Null labels are skipped, so labels "A", null and
        // "B" show as "A・B".
        news.categories?.run {
            if (isEmpty()) {
                txtCategories.visibility = View.GONE
            } else {
                val categories = mapNotNull { it.label }
                txtCategories.text = TextUtils.join("・", categories)
                txtCategories.visibility = View.VISIBLE
            }
        } ?: run {
            txtCategories.visibility = View.GONE
        }

        when (contentType) {
            TEXT -> Unit
            IMAGE_GALLERY -> {
                // Only Image entries go to the gallery. The click handler class depends on whether
                // displayOn is feed or list.
                imageBinding.multiImage.setQuatevioImages(news.quatevioMedias.filterIsInstance<QuatevioMedia.Image>())
                imageBinding.multiImage.setMediaClickListener(
                    if (displayOn == DISPLAY_FEED) NewsMediaClickListener(this@NewsView, news)
                    else NewsMultiImageListener(this@NewsView, news)
                )
            }
            POLL -> bindPoll(news, onPollAnswerClickListener, userLinkClickListener)
            LINK -> {
                LinkExtractor.extractUrl(news.text.orEmpty()).also {
                    if (it?.isEmpty() == true) contentType = TEXT
                    else {
                        contentType = TEXT
                        scope.launch { configureLinkPreview(it) }
                    }
                }
            }
            YOUTUBE_VIDEO -> {
                // The pattern has a single capture group, so groupCount() is 1 and the id is group
                // 1, which stops at #, & or ?. For youtu.be/abc123?t=5 it yields abc123, and for
                // watch?v=XYZ&list=1 it yields XYZ.
                val videoId = LinkExtractor.extractUrl(news.text.orEmpty())?.let { url ->
                    // The video id is the last capture group of the YouTube URL
                    val expression =
                        ".*(?:(?:youtu\\.be/|v/|vi/|u/\\w/|embed/)|(?:(?:watch)?\\?v(?:i)?=|&v(?:i)?=))([^#&?]*).*"
                    val input: CharSequence = url
                    val pattern: Pattern = Pattern.compile(expression)
                    val matcher: Matcher = pattern.matcher(input)
                    if (matcher.find()) {
                        matcher.group(matcher.groupCount())
                    } else null
                }

                // If no video ID found, default display
                if (videoId == null) contentType = TEXT
                else {
                    // Stored before loading, so the id is kept even when youtubePlayer is null and
                    // loadVideo is skipped. Playback starts at 0 seconds.
                    currentVideoId = videoId
                    youtubePlayer?.loadVideo(videoId, 0f)
                }
            }
            GIF -> {
                // setContentType only picks GIF when a Gif entry exists, so the first one is used
                // and any others are ignored.
                val gif = news.quatevioMedias.filterIsInstance<QuatevioMedia.Gif>().firstOrNull()
                if (gif != null) {
                    // Every bind starts from the paused state with the play overlay shown, because
                    // a rebound view may still be playing the previous item's gif.
                    gifPlaying = false
                    gifBinding.run {
                        this.gifContent.pause()
                        this.gifPlay.root.visibility = View.VISIBLE
                        this.gifContent.setBackgroundVisible(false)
                        this.gifContent.setOnClickListener {
                            // premier clic : lance le gif, ensuite ouvre le média
                            // The first click only starts the gif and hides the play overlay. Later clicks
                            // open the media at index 0 when displayOn is 2, and otherwise replay the click on
                            // the root view so its own listener runs.
                            if (gifPlaying) {
                                if (displayOn == 2) {
                                    onActionClickListener?.onMediaListClick(news.quatevioMedias, 0)
                                } else {
                                    binding.root.performClick()
                                }
                            } else {
                                gifPlaying = true
                                gifContent.play()
                                gifPlay.root.visibility = View.GONE
                            }
                        }
                        this.gifContent.loadGifMedia(gif)
                    }
                }
            }
            VIDEO_FEED -> {
                when (displayOn) {
                    DISPLAY_FEED -> {
                        // Uses the first Video entry. If its url is null, the player is not
                        // touched. Otherwise playPair is replaced before initializePlayer(), so
                        // the player gets this item's URI.
                        news.quatevioMedias.filterIsInstance<QuatevioMedia.Video>().firstOrNull()?.run {
                            url?.let {
                                playerLifecycle.playPair = ExoPlayerLifecycleAware.PlayPair(videoBinding.videoPlayer, Uri.parse(it))
                                playerLifecycle.initializePlayer()
                            }
                        }
                    }
                    else -> {
                        // In the list, only the thumbnail of the first video is loaded and no
                        // player is set up.
                        news.quatevioMedias.filterIsInstance<QuatevioMedia.Video>().firstOrNull()?.run {
                            thumbnail?.contentUrl?.let {
                                videoPreviewBinding.imgThumbnail.loadUrl(it)
                            }
                        }
                    }
                }
            }
        }

        // Main text pass using getLineLimit. The callback changes Show more only when isPinned is
        // exactly false, so a null isPinned leaves its previous visibility.
        txtContent.setTextWithLimit(
            getDisplayText(news),
            getLineLimit(news),
            linkClickListener = userLinkClickListener,
            userName = contentType == POLL
        ) { isEllipsized ->
            if (news.isPinned == false) {
                txtShowMore.visibility = if (isEllipsized) View.VISIBLE else View.GONE
            }
        }

        // Poll items skip this block, so their typeface and translate link are left as they were.
        // The translate link shows only when the item has a language that differs from the
        // default. Its label offers revert only when the item is translated and translatedText
        // exists.
        if (contentType != POLL) {
            txtContent.setTypeface(null, Typeface.NORMAL)
            txtTranslate.visibility = if (news.language != null && news.language != getDefaultLanguage()) {
                if (news.isTranslated && news.translatedText != null) {
                    txtTranslate.text = context.getString(R.string.news_traduction_revert)
                } else {
                    txtTranslate.text = context.getString(R.string.news_translation_label)
                }
                View.VISIBLE
            } else View.GONE
        }

        // The count is also put into the accessibility description through a format string.
        txtComment.text = news.commentCount.toString()
        txtComment.contentDescription = context.getString(R.string.a11y_news_display_comment, news.commentCount.toString())
        // moderationDisplay enables or disables the favorite, vote and menu buttons together.
        imgBtnFavorite.isEnabled = moderationDisplay
        txtUpVote.isEnabled = moderationDisplay
        btnActionMenu.isEnabled = moderationDisplay


        // The first category whose identifier is "job" selects the styling. An unpinned job item
        // gets the banner, 4dp side and bottom margins and the accent background. A pinned job
        // item or any non-job item gets no banner, zero margins and the theme background. The top
        // margin is kept in every case, and layout params that are not ConstraintLayout params are
        // left alone.
        news.categories?.firstOrNull { it.identifier == "job" }?.apply {
            if(news.isPinned == false) {
                jobBannerGroup.visibility = View.VISIBLE
                newsMainContent.updateLayoutParams<ViewGroup.LayoutParams> {
                    (this as? ConstraintLayout.LayoutParams)?.run {
                        setMargins(4.dpToPx, topMargin, 4.dpToPx, 4.dpToPx)
                    }
                }
                card.setCardBackgroundColor(
                    resources.getColor(
                        R.color.colorAccentJob,
                        root.context.theme
                    )
                )
            } else {
                jobBannerGroup.visibility = View.GONE
                newsMainContent.updateLayoutParams<ViewGroup.LayoutParams> {
                    (this as? ConstraintLayout.LayoutParams)?.run {
                        setMargins(0.dpToPx, topMargin, 0.dpToPx, 0.dpToPx)
                    }
                }
                card.setCardBackgroundColor(
                    root.context.resolveThemeColor(
                        android.R.attr.colorBackground
                    )
                )
            }
        } ?: run {
            jobBannerGroup.visibility = View.GONE
            newsMainContent.updateLayoutParams<ViewGroup.LayoutParams> {
                (this as? ConstraintLayout.LayoutParams)?.run {
                    setMargins(0.dpToPx, topMargin, 0.dpToPx, 0.dpToPx)
                }
            }
            card.setCardBackgroundColor(
                root.context.resolveThemeColor(
                    android.R.attr.colorBackground
                )
            )
        }

        // These helpers set their own listeners and loading views and are public, so they can also
        // be called alone to refresh one part of an item.
        bindVotes(news)
        bindFavorite(news)
        bindMenu(news)

        // Both the pinned label and the collapse button follow isPinned, with null treated as not
        // pinned.
        if(news.isPinned == true) {
            txtPinned.visibility = View.VISIBLE
            imgBtnCollapse.visibility = View.VISIBLE
        }
        else {
            txtPinned.visibility = View.GONE
            imgBtnCollapse.visibility = View.GONE
        }

        // The feed never offers collapsing. In the list, applyCollapseState runs for every item,
        // pinned or not, with a null pinCollapsed treated as expanded. It overrides the translate
        // visibility chosen above.
        if (displayOn == DISPLAY_FEED) {
            imgBtnCollapse.visibility = View.GONE
        } else {
            applyCollapseState(news.pinCollapsed ?: false, news, userLinkClickListener)
        }

        when {
            // The loading state is applied only when the translate link is VISIBLE or INVISIBLE. A
            // link hidden with GONE, for example on a collapsed item, stays hidden.
            txtTranslate.visibility == View.VISIBLE -> bindTranslation(news)
            txtTranslate.visibility == View.INVISIBLE -> bindTranslation(news)
        }

        // Applied whatever the contentType, so the poll list and spinner match the stored flag.
        // When the item is not a poll, those views are simply not attached.
        setPollLoading(news.state.isLoadingPoll)
    }

    /**
     * Returns a limit only in the list, for non-poll items that are untranslated or still on first
     * display. Pinned items get 40 and others 150, so an unpinned untranslated list item gets 150,
     * while any feed item gets null.
     */
    private fun getLineLimit(news: News): Int? {
        return if (displayOn == DISPLAY_LIST && contentType != POLL && (news.translatedText == null || news.state.isFirstDisplay)) {
            if (news.isPinned == true) {
                40
            } else {
                150
            }
        } else null
    }

    /**
     * Uses the poll question for polls and the body text otherwise, swapping in translatedText
     * when isTranslated is true. A translated item whose translatedText is null yields an empty
     * string.
     */
    internal fun getDisplayText(news: News) = (when (contentType) {
        POLL -> if (news.isTranslated) news.translatedText else news.poll?.question
        else -> if (news.isTranslated) news.translatedText else news.text
    }).orEmpty()

    // region Binding utils

    private fun applyCollapseState(collapsed: Boolean, news: News, userLinkClickListener: UserLinkClickListener) {
        // Shows or hides the card body and stores the state in imgBtnCollapse.isSelected, which
        // the button's click handler inverts. When collapsed, the content, comment, favorite,
        // share, vote info and translate views are GONE. The vote count becomes INVISIBLE, so it
        // keeps its space.
        binding.run {
            val hasTranslation = news.language != null && news.language != getDefaultLanguage()
            val voteCount = news.voteCount ?: 0

            listOf(layoutContent, txtComment, imgBtnFavorite, imgBtnShare).forEach {
                it.visibility = if (collapsed) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // When expanded, both progress bars are set to INVISIBLE without looking at the
            // loading flags.
            listOf(progressLike, progressBarFavorite).forEach {
                it.visibility = if (collapsed) {
                    View.GONE
                } else {
                    View.INVISIBLE
                }
            }

            txtUpVote.visibility = if (collapsed) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }

            txtTranslate.visibility = if (collapsed || !hasTranslation) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Vote info shows only when the card is expanded and voteCount is above zero. A null
            // count counts as 0.
            if (voteCount > 0) {
                if (collapsed) {
                    txtUpVoteInfo.visibility = View.GONE
                    separatorUpVoteCount.visibility = View.GONE
                } else {
                    txtUpVoteInfo.visibility = View.VISIBLE
                    separatorUpVoteCount.visibility = View.VISIBLE
                }
            } else {
                txtUpVoteInfo.visibility = View.GONE
                separatorUpVoteCount.visibility = View.GONE
            }

            // Bottom padding is 0 when collapsed and 8dp when expanded. The other sides keep their
            // current padding.
            txtContent.setPadding(
                txtContent.paddingLeft,
                txtContent.paddingTop,
                txtContent.paddingRight,
                if (collapsed) 0 else 8.dpToPx
            )

            imgBtnCollapse.isSelected = collapsed
            // Collapsing clears the pinned label and rewrites the text with getLineLimit.
            // Expanding restores the label and, for pinned items only, rewrites the text with no
            // limit argument.
            if(collapsed) {
                txtPinned.text = ""
                txtContent.setTextWithLimit(
                    getDisplayText(news),
                    getLineLimit(news),
                    linkClickListener = userLinkClickListener
                )
            } else {
                txtPinned.text = context.getString(R.string.news_pinned_label)
                if(news.isPinned == true) {
                    txtContent.setTextWithLimit(
                        getDisplayText(news),
                        linkClickListener = userLinkClickListener,
                        userName = contentType == POLL
                    )
                }
            }
        }
    }

    /**
     * Shows the spinner in place of the button while news.state.isLoadingFavorite is true.
     * Otherwise the selected state and accessibility text follow isFavorite, with null meaning not
     * a favorite.
     */
    fun bindFavorite(news: News) {
        binding.run {
            imgBtnFavorite.setOnClickListener { onActionClickListener?.onFavoriteClick(news, position) }
            if (news.state.isLoadingFavorite) {
                progressBarFavorite.visibility = View.VISIBLE
                imgBtnFavorite.visibility = View.INVISIBLE
            } else {
                progressBarFavorite.visibility = View.INVISIBLE
                imgBtnFavorite.visibility = View.VISIBLE
                imgBtnFavorite.isSelected = news.isFavorite ?: false
                imgBtnFavorite.contentDescription = if (news.isFavorite == true) {
                    context.getString(R.string.a11y_news_remove_favorites)
                } else {
                    context.getString(R.string.a11y_news_add_favorites)
                }
            }
        }
    }

    fun bindVotes(news: News) {
        binding.run {
            txtUpVote.setOnClickListener { onActionClickListener?.onVoteClick(news, position) }
            txtUpVoteInfo.setOnClickListener { onActionClickListener?.onVotersClick(news, position) }
            txtUpVote.text = (news.voteCount ?: 0).toString()

            if (news.state.isLoadingVote) {
                progressLike.visibility = View.VISIBLE
                txtUpVote.visibility = View.INVISIBLE
            } else {
                progressLike.visibility = View.INVISIBLE
                txtUpVote.visibility = View.VISIBLE
                txtUpVote.isSelected = news.isVoted ?: false
                txtUpVote.contentDescription = if (news.isVoted == true) {
                    context.getString(R.string.a11y_news_down_vote)
                } else {
                    context.getString(R.string.a11y_news_up_vote)
                }
            }
            // The summary names the last voter plus the others. voteCount 3 gives 2 others and the
            // plural string with the name and 2. voteCount 1 gives 0 others and just the name. A
            // null or zero count hides the line and its separator.
            if (news.voteCount != null && news.voteCount != 0) {
                val othters = (news.voteCount ?: 0) - 1
                txtUpVoteInfo.text =
                    if (othters > 0) resources.getQuantityString(
                        R.plurals.news_feed_upvote_details,
                        othters,
                        news.lastUpvoteName.orEmpty(),
                        othters
                    )
                    else news.lastUpvoteName.orEmpty()
                txtUpVoteInfo.visibility = View.VISIBLE
                separatorUpVoteCount.visibility = View.VISIBLE
            } else {
                txtUpVoteInfo.visibility = View.GONE
                separatorUpVoteCount.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps the menu button for its spinner while news.state.isLoadingMenu is true.
     */
    fun bindMenu(news: News) {
        binding.run {
            if (news.state.isLoadingMenu) {
                btnActionMenu.visibility = View.INVISIBLE
                progressBarMenu.visibility = View.VISIBLE
            } else {
                btnActionMenu.visibility = View.VISIBLE
                progressBarMenu.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * While loading, the recycler becomes INVISIBLE and keeps its space. When not loading, the
     * spinner is GONE.
     */
    fun setPollLoading(isLoading: Boolean) {
        pollBinding.recyclerPolls.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        pollBinding.progressPolls.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the translate link for its progress view while a translation loads, and makes the link
     * VISIBLE otherwise. For that reason, bind() calls it only when the link is not GONE.
     */
    fun bindTranslation(news: News) {
        binding.run {
            if (news.state.isLoadingTranslation) {
                txtTranslate.visibility = View.INVISIBLE
                txtTranslateProgress.visibility = View.VISIBLE
            } else {
                txtTranslate.visibility = View.VISIBLE
                txtTranslateProgress.visibility = View.INVISIBLE
            }
        }
    }

    fun bindPoll(
        news: News,
        onPollAnswerClickListener: OnPollAnswerListener,
        userLinkClickListener: UserLinkClickListener
    ) {
        // A null poll downgrades the item to TEXT, which also detaches the poll layout, and
        // nothing else is bound.
        val poll = news.poll ?: run {
            contentType = TEXT
            return
        }

        // contentType is still POLL here, so userName is true and no line limit argument is
        // passed.
        binding.txtContent.setTextWithLimit(
            getDisplayText(news),
            linkClickListener = userLinkClickListener,
            userName = contentType == POLL
        )

        // A new adapter and layout manager are created on each bind. The adapter gets the current
        // position and uses isAnswered to decide whether results are shown.
        PollAnswerAdapter(
            newsUUID = news.uuid,
            newsIndex = position,
            showResults = poll.isAnswered,
            onPollAnswerClickListener
        ).also {
            with(pollBinding.recyclerPolls) {
                adapter = it
                layoutManager = LinearLayoutManager(context)
            }

            it.submitList(poll.answers.orEmpty())
            // Builds "<vote count plural> ・ <time left or expired>" joined by spaces. A null vote
            // count is shown as 0.
            pollBinding.txtPollInformation.text =
                mutableListOf<String>().apply {
                    (poll.voteCount ?: 0).let { count ->
                        add(
                            resources.getQuantityString(
                                R.plurals.news_poll_vote, count, count
                            )
                        )
                    }
                    add("・")
                    poll.expireAt.let { expireAt ->
                        if (expireAt != null && expireAt.after(Date())) {
                            context.apply {
                                val now = Calendar.getInstance()
                                // The parts are read by index with the days, hours and minutes
                                // plurals. Under one day, the hours part is shown when non-zero
                                // and the minutes part otherwise, so index 1 equal to 0 and index
                                // 2 equal to 45 give the plural for 45 minutes. From one day on,
                                // the days part is used.
                                now.time.timeDifferenceParts(expireAt).run {
                                    add(
                                        when {
                                            expireAt.isLessThanOneDay -> {
                                                when {
                                                    this[1] != 0 -> resources.getQuantityString(
                                                        R.plurals.news_poll_hours,
                                                        this[1],
                                                        this[1]
                                                    )
                                                    else -> resources.getQuantityString(
                                                        R.plurals.news_poll_minutes,
                                                        this[2],
                                                        this[2]
                                                    )
                                                }
                                            }
                                            else -> resources.getQuantityString(
                                                R.plurals.news_poll_days,
                                                this[0],
                                                this[0]
                                            )
                                        }
                                    )
                                }
                            }
                        } else {
                            add(context.getString(R.string.news_poll_expired))
                        }
                    }

                }.run {
                    TextUtils.join(" ", this)
                }
        }
    }

    /**
     * Chooses the type in priority order: a poll wins over any media, then gif, image and video
     * entries, then a non-empty URL found in the text. In the feed, a URL matching the YouTube
     * pattern becomes YOUTUBE_VIDEO and any other URL becomes LINK. The list always uses LINK, so
     * YouTube links there get the link layout. Text without a URL is TEXT, and the setter runs
     * once with the result.
     */
    private fun setContentType(news: News) {
        contentType =
            when {
                news.poll != null -> POLL
                news.quatevioMedias.filterIsInstance<QuatevioMedia.Gif>().isNotEmpty() -> GIF
                news.quatevioMedias.filterIsInstance<QuatevioMedia.Image>().isNotEmpty() -> IMAGE_GALLERY
                news.quatevioMedias.filterIsInstance<QuatevioMedia.Video>().isNotEmpty() -> VIDEO_FEED
                else -> {
                    // Check in text for link with extractor
                    LinkExtractor.extractUrl(news.text.orEmpty())?.takeIf { it.isNotEmpty() }?.let {
                        val content = if (displayOn == DISPLAY_FEED) {
                            val expression =
                                ".*(?:(?:youtu\\.be/|v/|vi/|u/\\w/|embed/)|(?:(?:watch)?\\?v(?:i)?=|&v(?:i)?=))([^#&?]*).*"
                            val input: CharSequence = it
                            val pattern: Pattern = Pattern.compile(expression)
                            val matcher: Matcher = pattern.matcher(input)

                            when {
                               // find() only tests for a match here. bind() extracts the id itself
                               // again.
                               matcher.find() -> YOUTUBE_VIDEO
                               else -> LINK
                           }
                        } else {
                            LINK
                         }
                        content
                    } ?: TEXT
                }
            }
    }

    /**
     * Keeps the image's original width and forces the height to the news_content_height dimension
     * in pixels, then returns the modified request.
     */
    fun overrideContentHeight(glideRequest: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
        glideRequest.override(
            Target.SIZE_ORIGINAL,
            resources.getDimensionPixelOffset(R.dimen.news_content_height)
        )
}
