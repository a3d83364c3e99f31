/*
 * Runs the content step of adding or editing a news post: a mention-aware text field, previews of
 * attached images, GIFs and videos, a link preview card and a YouTube preview, and a Next action
 * that moves on to the category step. The post being built lives in NewsViewModel.pendingPost, and
 * the attached media and text live in WritingViewModel.messageState, which is mirrored into
 * NewsViewModel.newsFilter. onViewCreated wires the observers and player listeners, fills the form
 * through loadPostContent, and only then attaches the text watcher. Typing is debounced by the
 * watcher, which then cues a YouTube video or requests a link preview. The two fullscreen
 * listeners move a player view into the fragment root and restore it on exit.
 */
package com.orange.quatevio.ui.feature.news.add

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.databinding.FragmentNewsAddEditContentBinding
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.ui.feature.writing.mention.MentionsView
import com.orange.quatevio.widget.ExoPlayerLifecycleAware
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.ImageOptions
import quatevio.ImagePreviewCallbacks
import quatevio.LinkExtractor
import quatevio.MediaConfig
import com.linkedin.android.spyglass.mentions.MentionsEditable
import quatevio.Message3
import quatevio.NoContent
import quatevio.NewsContentSizeTransform
import quatevio.NewsImageAdapter
import quatevio.NewsViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import quatevio.LinkPreviewData
import quatevio.UserMentionFormatter
import quatevio.ViewConfig
import quatevio.WritingViewModel2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import quatevio.tint
import quatevio.hideKeyboard
import quatevio.getRawText
import quatevio.loadGifMedia
import quatevio.loadUrl
import quatevio.observe
import quatevio.observeEvent
import quatevio.setFullScreen
import quatevio.showKeyboard
import quatevio.viewBinding

class NewsAddEditContentFragment : InjectingBaseFragment() {

    /**
     * Both view models are scoped to the activity, so pendingPost and the writing state outlive
     * this fragment and are shared with the category step it navigates to.
     */
    private val newsViewModel by activityViewModels<NewsViewModel> { viewModelFactory }
    private val writingViewModel by activityViewModels<WritingViewModel2> { viewModelFactory }

    internal val binding by viewBinding(FragmentNewsAddEditContentBinding::bind)

    private var optionsMenu: Menu? = null
    private var nextMenuItem: MenuItem? = null
    /**
     * Holds the player's original parent while either the ExoPlayer view or the YouTube view is
     * reparented into binding.root for fullscreen, so the view can be put back on exit.
     */
    private var fullscreenParent: ViewGroup? = null
    var youTubePlayer: YouTubePlayer? = null
    var isVideoFullscreen = false
    var isYoutubeFullscreen = false
    private var editActivity: NewsAddEditActivity? = null
    /**
     * currentVideoId and currentUrl record what is already shown, so the debounced text handler
     * neither re-cues the same video nor re-requests the same link preview; an empty string means
     * nothing is shown.
     */
    var currentVideoId: String = ""
    var currentUrl: String = ""

    /**
     * Observes the fragment lifecycle from onCreate, so a video set up later in loadPostContent
     * follows the fragment's start and stop.
     */
    private val playerLifecycle = ExoPlayerLifecycleAware()

    /**
     * Removing an image from the adapter removes it from WritingViewModel; the adapter itself is
     * refreshed only when messageState emits the new list.
     */
    private val imageCallbacks by lazy {
        ImagePreviewCallbacks {
            writingViewModel.removeMedia(it)
        }
    }

    private val imageAdapter by lazy {
        NewsImageAdapter(imageCallbacks)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(playerLifecycle)
    }

    /**
     * Called from the video controller's fullscreen toggle in onViewCreated. Entering moves the
     * StyledPlayerView into binding.root, hides the action bar and disables sending; releasing
     * reverses each step and then clears fullscreenParent.
     */
    private val videoFullScreenListener = object : NewsView.OnVideoPlayerListener {
        override fun onPlayerReady(playerView: StyledPlayerView) {

            activity?.setFullScreen(true)
            hideKeyboard()

            // Lets the sensor pick any orientation while the video is fullscreen; leaving
            // fullscreen locks the sensor to portrait again.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

            fullscreenParent = playerView.parent as? ViewGroup
            fullscreenParent?.removeView(playerView)
            binding.root.addView(playerView)

            // Hide action bar
            editActivity?.supportActionBar?.hide()

            // Sending is disabled for as long as the player covers the form, and it is enabled
            // again in onPlayerRelease.
            writingViewModel.isSendEnabled.value = false

            isVideoFullscreen = true
            // The activity keeps its own copy of the fullscreen flag, so it can react to
            // fullscreen state without asking this fragment.
            editActivity?.isVideoFullscreen = true
        }

        override fun onPlayerRelease(playerView: StyledPlayerView) {
            activity?.setFullScreen(false)

            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

            binding.root.removeView(playerView)
            fullscreenParent?.addView(playerView)

            // Show action bar
            editActivity?.supportActionBar?.show()

            writingViewModel.isSendEnabled.value = true

            isVideoFullscreen = false
            editActivity?.isVideoFullscreen = false

            fullscreenParent = null
        }
    }

    /**
     * Debounces typing: every change cancels the pending check, and afterTextChanged reposts it
     * 350 ms later, so the URL and YouTube check runs only after a pause in typing.
     */
    private val inputTextWatcher = object : TextWatcher {

        // Bound to the looper of the thread that creates the fragment, which for a fragment is the
        // main thread, so the runnable may touch views.
        private val handler = Handler(Looper.myLooper()!!)
        private var pendingRunnable: Runnable? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // The unsaved-changes flag is set only once a runnable exists, which is from the second
        // change after the watcher is attached.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            pendingRunnable?.let {
                handler.removeCallbacks(it)
                editActivity?.hasUnsavedChanges = true
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // A single runnable is created and reused; it always reads the current input text
            // rather than the Editable passed in.
            if (pendingRunnable == null) {
                pendingRunnable = Runnable {
                    val fragment = this@NewsAddEditContentFragment
                    // The runnable can fire after the view is destroyed, and binding must not be
                    // read then.
                    if (fragment.view == null) return@Runnable
                    val text = fragment.binding.inputNews.text?.toString() ?: ""
                    fragment.writingViewModel.setText(text)
                    val link = LinkExtractor.extractUrl(text)
                    // Previews are only considered when there is text, a URL in it, and no image
                    // in the preview list; otherwise the else branch below hides both previews.
                    if (text.isNotEmpty()
                            && link != null
                            && fragment.imageAdapter.itemCount <= 0) {
                        // The pattern's last group is the video id, taken up to the first #, & or
                        // ?. For example, youtu.be/abc123 yields abc123 and watch?v=XYZ&t=5 yields
                        // XYZ.
                        if (Pattern.compile(".*(?:(?:youtu\\.be/|v/|vi/|u/\\w/|embed/)|(?:(?:watch)?\\?v(?:i)?=|&v(?:i)?=))([^#&?]*).*").matcher(link).find()) {
                            // A YouTube link replaces any link-preview card.
                            fragment.currentUrl = ""
                            fragment.binding.cardViewUrl.setVisibility(View.GONE)
                            val nn_video_id = Pattern.compile(".*(?:(?:youtu\\.be/|v/|vi/|u/\\w/|embed/)|(?:(?:watch)?\\?v(?:i)?=|&v(?:i)?=))([^#&?]*).*").matcher(link).let { (if (it.find()) it.group(it.groupCount()) else null).toString() }
                            // The video is re-cued only when the id changed and the pending post
                            // has no image. If the player is not ready yet, onReady cues
                            // currentVideoId later.
                            if (nn_video_id != fragment.currentVideoId && fragment.newsViewModel.pendingPost?.imageUri == null) {
                                fragment.currentVideoId = nn_video_id
                                val player = fragment.youTubePlayer
                                if (player != null) {
                                    (player as YouTubePlayer).cueVideo(fragment.currentVideoId, 0.0f)
                                }
                            }
                        } else {
                            fragment.currentVideoId = ""
                            fragment.clearYoutubeVideo()
                            // For a normal link, any YouTube preview is paused and hidden, and a
                            // preview is requested only for a new link while the pending post has
                            // no image.
                            if (link != fragment.currentUrl && fragment.newsViewModel.pendingPost?.imageUri == null) {
                                fragment.currentUrl = link
                                val viewModel = fragment.newsViewModel
                                // One link request per link, unless the previous one has finished
                                val key = "GET_LINK_%s".format(link)
                                val job = viewModel.jobs[key]
                                if (job == null || !job.isActive) {
                                    // The preview loads on the IO dispatcher inside the view
                                    // model's scope, so it can outlive this fragment; its result
                                    // arrives through newsViewModel.linkPreview.
                                    viewModel.jobs[key] = viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                                        viewModel.loadLinkPreview(link)
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.currentVideoId = ""
                        fragment.currentUrl = ""
                        fragment.binding.cardViewUrl.setVisibility(View.GONE)
                        fragment.clearYoutubeVideo()
                    }
                }
            }
            pendingRunnable?.let {
                handler.postDelayed(it, 350L)
            }

            // Runs on every change, not only after the debounce, so the Next item reflects the
            // current length at once.
            updateNextButtonState()

            // 600 is the same upper bound used by updateNextButtonState. At 601 characters the
            // field shows the error and Next is disabled.
            if (s.toString().length > 600) {
                binding.inputLayoutNews.error = getString((R.string.news_create_error_text_length))
            } else {
                binding.inputLayoutNews.error = null
            }
        }
    }

    /**
     * The YouTube card stays hidden until a video is actually cued.
     */
    private val youTubeListener = object : AbstractYouTubePlayerListener() {
        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
            if (state == PlayerState.VIDEO_CUED) {
                binding.cardViewYoutubeVideo.visibility = View.VISIBLE
            }
        }

        override fun onReady(youTubePlayer: YouTubePlayer) {
            // Stores the player for the text watcher, and cues any id that was found before the
            // player became ready.
            this@NewsAddEditContentFragment.youTubePlayer = youTubePlayer
            if (currentVideoId.isNotEmpty()) {
                youTubePlayer.cueVideo(currentVideoId, 0f)
            }
        }
    }

    /**
     * Mirrors videoFullScreenListener for the YouTube view, but locks to sensor landscape and
     * attaches the view with match-parent RelativeLayout params.
     */
    private val youTubeFullScreenListener = object : FullscreenListener {
        override fun onExitFullscreen() {
            activity?.setFullScreen(false)

            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

            binding.root.removeView(binding.youtubePlayer)
            fullscreenParent?.addView(binding.youtubePlayer)

            // Show action bar
            editActivity?.supportActionBar?.show()

            writingViewModel.isSendEnabled.value = true

            isYoutubeFullscreen = false
            editActivity?.isVideoFullscreen = false
        }

        override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
            activity?.setFullScreen(true)
            hideKeyboard()

            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

            fullscreenParent = binding.youtubePlayer.parent as? ViewGroup
            fullscreenParent?.removeView(binding.youtubePlayer)

            // Add player to the root of the fragment
            binding.root.addView(
                binding.youtubePlayer,
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                )
            )

            // Hide action bar
            editActivity?.supportActionBar?.hide()

            writingViewModel.isSendEnabled.value = false

            isYoutubeFullscreen = true
            editActivity?.isVideoFullscreen = true
        }
    }

    /**
     * Pauses and hides the YouTube preview without clearing currentVideoId; clearUrlPreview clears
     * it as well.
     */
    private fun clearYoutubeVideo() {
        youTubePlayer?.pause()
        binding.cardViewYoutubeVideo.visibility = View.GONE
    }

    /**
     * Resetting both remembered values lets the next debounced check show the same link or video
     * again.
     */
    private fun clearUrlPreview() {
        currentVideoId = ""
        currentUrl = ""
        binding.cardViewUrl.visibility = View.GONE
        clearYoutubeVideo()
    }

    /**
     * Ensures pendingPost exists, then copies the text from the given field. With no argument, or
     * with text that is not a MentionsEditable, it only creates the empty post.
     */
    fun updatePostNews(
        editText: MentionsEditText? = null,
        mediaUri: Uri? = null,
    ) {
        if (newsViewModel.pendingPost == null) {
            newsViewModel.pendingPost = PostNews(text = "")
        }
        val mentionsText = editText?.text as? MentionsEditable
        if (mentionsText != null) {
            newsViewModel.pendingPost?.text = mentionsText.toString()
            // rawText encodes each mention as @[user] when its id matches a mentioned UUID.
            // Otherwise the mention's trimmed display text is kept, so a mention "Ann " with no
            // match is stored as Ann.
            newsViewModel.pendingPost?.rawText = mentionsText.getRawText(object : UserMentionFormatter {
                override fun formatMention(markupIndex: Int, text: String, id: String): String {
                    val user =
                        writingViewModel.mentionedUuids.value.orEmpty().firstOrNull { it.toString() == id }

                    if (user != null) {
                        return "@[" + user + "]"
                    }
                    return text.trim()
                }
            })
        }
    }

    fun updateViewWhenShared(forceUpdate: Boolean) = loadPostContent(forceUpdate)

    /**
     * Builds pendingPost only when none exists or when forceUpdate is set. A PostNews passed in
     * the intent takes precedence, with its text copied into rawText; otherwise the post is built
     * from the News being edited, or empty.
     */
    private fun loadPostContent(forceUpdate: Boolean) {
        val existingNewsFilter = activity?.intent?.getParcelableExtra<News>("EXTRA_NEWS")
        val jsonNews =
            activity?.intent?.getParcelableExtra<PostNews>("com.orange.quatevio.ui.feature.news.add.EXTRA_POST_NEWS")

        if (newsViewModel.pendingPost == null || forceUpdate) {
            newsViewModel.pendingPost = if (jsonNews != null) {
                jsonNews.apply {
                    text?.let { rawText = it }
                }
            } else {
                PostNews(
                    text = existingNewsFilter?.text ?: "",
                    pictures = existingNewsFilter?.pictures,
                ).apply {
                    rawText = existingNewsFilter?.text ?: ""
                    existingNewsFilter?.uuid?.let { newsUUID = it }
                    existingNewsFilter?.categories?.let {
                        categories = it.toMutableSet()
                    }
                }
            }
        }

        // Filling the field with rawText happens before the watcher is attached in onViewCreated,
        // so this setText schedules no preview check. Resetting currentUrl lets a link in the text
        // be previewed again.
        if (newsViewModel.pendingPost != null) {
            binding.inputNews.setText(newsViewModel.pendingPost?.rawText)
            currentUrl = ""
        }

        // Seeds the writing view model with the post text and the edited news' media only while no
        // message state has been mirrored into newsFilter yet.
        if (newsViewModel.newsFilter == null) {
            writingViewModel.applyMessage(
                Message3(
                    text = newsViewModel.pendingPost?.rawText ?: "",
                    quatevioMedias = existingNewsFilter?.quatevioMedias ?: emptyList(),
                    replyState = NoContent,
                    sharedData = null,
                ),
            )
        }

        // The preview card is chosen by the first media item only: images show the list, a GIF
        // shows its card, and a video is handed to playerLifecycle. Images and GIFs also clear any
        // link or YouTube preview.
        newsViewModel.newsFilter?.let { message ->
            when (val media = message.quatevioMedias.firstOrNull()) {
                is QuatevioMedia.Image -> {
                    binding.cardViewGif.visibility = View.GONE
                    binding.imgPreviewList.visibility = View.VISIBLE
                    clearUrlPreview()
                }

                is QuatevioMedia.Gif -> {
                    binding.cardViewGif.visibility = View.VISIBLE
                    binding.imgPreviewList.visibility = View.GONE
                    binding.gifPreview.loadGifMedia(media)
                    clearUrlPreview()
                }

                is QuatevioMedia.Video -> {
                    binding.cardViewGif.visibility = View.GONE
                    binding.imgPreviewList.visibility = View.GONE
                    binding.cardViewVideo.visibility = View.VISIBLE

                    playerLifecycle.playPair = ExoPlayerLifecycleAware.PlayPair(
                        binding.videoPlayer,
                        Uri.parse(media.url),
                    )
                    playerLifecycle.initializePlayer()
                }

                else -> {
                    binding.cardViewGif.visibility = View.GONE
                    binding.imgPreviewList.visibility = View.GONE
                    binding.cardViewVideo.visibility = View.GONE
                }
            }
        }

        // Starts the mention search on the input, beginning from the post's raw text.
        writingViewModel.startMentionsSearch(
            binding.viewMentions,
            newsViewModel.pendingPost?.rawText ?: "",
            binding.inputNews,
        )

        newsViewModel.loadNews()
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the menu. Next is enabled for 1 to 600
     * characters, so an empty field gives length 0 and disables it.
     */
    private fun updateNextButtonState() {
        optionsMenu?.let { menu ->
            val isEnabled = binding.inputNews.text?.length in 1..600
            nextMenuItem?.isEnabled = isEnabled

            // Called directly to re-tint the item after its enabled state changed.
            onPrepareOptionsMenu(menu)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        optionsMenu = menu
        menuInflater.inflate(R.menu.news_add_edit_next_toolbar, menu)
        nextMenuItem = menu.findItem(R.id.action_next_news)
        updateNextButtonState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                binding.inputNews.hideKeyboard()
                activity?.onBackPressed()
            }
            R.id.action_next_news -> {
                // The writing view model gets the raw text stored in pendingPost before this
                // click; updatePostNews then refreshes pendingPost from the field, before
                // navigating to the category step.
                writingViewModel.setText(newsViewModel.pendingPost?.rawText ?: "")
                binding.inputNews.hideKeyboard()

                updatePostNews(binding.inputNews)
                val navController = findNavController()
                navController.navigate(
                    R.id.newsAddEditContentFragment_to_newsAddEditCategoryFragment,
                    null,
                    null,
                    null,
                )
            }
        }

        // Returns the superclass result for every item, including the two handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        context?.let {
            nextMenuItem?.tint(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_news_add_edit_content, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Points the writing view model at this form on each resume, since the shared view model
        // may have targeted another screen's views in between.
        writingViewModel.setEditTarget(binding.root, binding.inputNews)
        // With no NewsAddEditActivity, isEditing falls back to true, so the second argument
        // becomes false.
        writingViewModel.setSelection(8, !(editActivity?.isEditing ?: true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Remains null when the host is a different activity; every use below is null-safe.
        editActivity = activity as? NewsAddEditActivity
        if (editActivity?.isEditing == true) {
            AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_EDIT_CONTENT)
        } else {
            AnalyticsTracker.logScreenView(activity, AppScreen.NEWS_ADD_CONTENT)
        }

        with(binding.imgPreviewList) {
            layoutManager = LinearLayoutManager(
                this@NewsAddEditContentFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            adapter = imageAdapter
        }

        with(writingViewModel) {
            setMediaConfig(
                MediaConfig(
                    isImageEnabled = true,
                    isGifEnabled = true,
                    isVideoEnabled = true,
                    isEmojiEnabled = true,
                    isPollEnabled = true,
                ),
            )
            setViewConfig(
                ViewConfig(
                    isPreview = false,
                    withMedia = true,
                    isStandalone = false,
                ),
            )
        }

        observe(newsViewModel.user) { currentUser ->
            binding.imgUser.loadUrl(currentUser?.picture?.contentUrl, ImageOptions.AVATAR)
        }

        // Each message state is also stored as newsFilter, which loadPostContent uses to choose
        // the media preview. Any media clears the link and YouTube previews, but only images go
        // into the list.
        observe(writingViewModel.messageState) { message ->
            newsViewModel.newsFilter = message

            if (message.quatevioMedias.isNotEmpty<QuatevioMedia>()) {
                clearUrlPreview()
                binding.imgPreviewList.visibility = View.VISIBLE

                imageAdapter.submitList(
                    message.quatevioMedias.filterIsInstance<QuatevioMedia.Image>(),
                )
            } else {
                // Submits an empty list only when the adapter still holds items, so an already
                // empty list is not resubmitted.
                if (imageAdapter.itemCount > 0) {
                    imageAdapter.submitList(emptyList())
                }
                binding.imgPreviewList.visibility = View.GONE
            }
        }

        // When the writing panel expands, the input and this field are both cleared.
        observe(writingViewModel.isExpanded) { isExpanded ->
            if (isExpanded) {
                writingViewModel.clearInput()
                binding.inputNews.setText("")
            }
        }

        // A null preview result hides the card and forgets currentUrl, so the same link can be
        // requested again.
        observeEvent(newsViewModel.linkPreview, currentUrl) { urlPreview ->
            if (urlPreview != null) {
                bindUrlPreview(urlPreview as LinkPreviewData)
            } else {
                currentUrl = ""
                binding.cardViewUrl.visibility = View.GONE
            }
        }

        writingViewModel.selectionCount.value = 4
        writingViewModel.isMediaPickerOpen.value = true

        observe(writingViewModel.showMentionsEmpty) { empty ->
            MentionsView.setSectionVisibility(binding.viewMentions, !empty, empty)
        }

        observeEvent(writingViewModel.removeGifMessage, "") {
            binding.cardViewGif.visibility = View.GONE
        }

        binding.btnRemoveImg.setOnClickListener { writingViewModel.removeGifMedia() }
        binding.btnRemoveUrl.setOnClickListener { clearUrlPreview() }
        binding.btnRemoveYoutubeVideo.setOnClickListener {
            clearYoutubeVideo()
        }
        binding.btnRemoveVideo.setOnClickListener {
            writingViewModel.removeVideoMedia()
            binding.cardViewVideo.visibility = View.GONE
        }

        // Ties the YouTube player view to the view lifecycle rather than the fragment lifecycle,
        // since the view is recreated with each view.
        viewLifecycleOwner.lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.addYouTubePlayerListener(youTubeListener)

        binding.youtubePlayer.addFullscreenListener(youTubeFullScreenListener)
        // Routes the ExoPlayer controller's fullscreen button to the same enter and release steps
        // used by videoFullScreenListener.
        binding.videoPlayer.setControllerOnFullScreenModeChangedListener { isFullScreen ->
            if (isFullScreen) {
                videoFullScreenListener.onPlayerReady(binding.videoPlayer)
            } else {
                videoFullScreenListener.onPlayerRelease(binding.videoPlayer)
            }
        }

        // Request focus for input
        binding.inputNews.requestFocus()
        binding.inputNews.showKeyboard()
        // Runs before the watcher is added, so filling in saved text neither marks changes as
        // unsaved nor starts a preview check.
        loadPostContent(false)

        // Add text watcher
        binding.inputNews.addTextChangedListener(inputTextWatcher)
    }

    companion object {
        /**
         * Declared as an extension in the companion, so it reaches the fragment's binding while
         * staying private to this class.
         */
        private fun NewsAddEditContentFragment.bindUrlPreview(urlPreview: LinkPreviewData) {
            with(binding) {
                imgUrlPreview.loadUrl(
                    urlPreview.imageUrl,
                    NewsContentSizeTransform(this@bindUrlPreview),
                )

                txtUrlTitle.apply {
                    // Title and description are shown whenever they are non-null, even when empty;
                    // an empty title yields a visible but blank TextView.
                    visibility = urlPreview.title?.let {
                        text = urlPreview.title
                        View.VISIBLE
                    } ?: View.GONE
                }
                txtUrlDescription.apply {
                    visibility = urlPreview.description?.let {
                        text = urlPreview.description
                        View.VISIBLE
                    } ?: View.GONE
                }
                // The card is hidden only when title, description and image URL are all null or
                // empty; one non-empty field is enough to show it.
                cardViewUrl.visibility =
                    if (urlPreview.title.isNullOrEmpty() &&
                        urlPreview.description.isNullOrEmpty() &&
                        urlPreview.imageUrl.isNullOrEmpty()
                    ) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }
}
