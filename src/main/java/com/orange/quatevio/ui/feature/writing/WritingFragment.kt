/*
 * Runs a message composer screen: a mentions-aware text field, a reply chip, a send button, a
 * progress bar and buttons for emoji, image, GIF, video and poll. Its state lives in a shared
 * WritingViewModel2, whose LiveData streams are watched by handler objects that receive this
 * fragment and drive its views. User actions are pushed back into the same view model.
 * onViewCreated wires the base observers and first detaches observers stored from an earlier pass;
 * bindObservers adds the reply, text and send wiring, and hideReplyLayout clears its listeners.
 * Typing "@" opens a mention list through a word tokenizer, and picker and preview screens report
 * back through onActivityResult.
 */
package com.orange.quatevio.ui.feature.writing

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentWritingBinding
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.writing.mention.MentionsView
import com.orange.quatevio.util.span.UserName
import java.util.concurrent.TimeUnit
import quatevio.ContentState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import quatevio.EditTextHandler
import quatevio.EmptyContent
import quatevio.Event
import quatevio.FragmentClickListener
import quatevio.GifSelectedHandler
import quatevio.GiphyListener
import quatevio.IdleContent
import quatevio.ImageAvailabilityUpdater
import quatevio.WritingToggleAction
import quatevio.MaxCountHandler
import quatevio.WritingButtonsVisibility
import quatevio.MediaEventHandler
import quatevio.MediaItem
import quatevio.MediaListHandler
import quatevio.MediaPickerResult
import quatevio.MediaVisibilitySetter
import quatevio.MentionClickListener2
import quatevio.MentionsConfigHandler
import quatevio.MentionsEventHandler
import quatevio.Message3
import quatevio.OpenPreviewHandler
import quatevio.PickerState
import quatevio.ImageSelectionLambda
import quatevio.Quadruple
import quatevio.Quintuple
import quatevio.ReplyStateHandler
import quatevio.ReplyState
import quatevio.WritingPollToggle
import com.vanniktech.emoji.EmojiPopup
import quatevio.WritingButtonsStateHandler
import quatevio.SendButtonEnabler
import quatevio.SendEnabledHandler
import quatevio.SendingContent
import quatevio.ShareStateObserver
import quatevio.TextChangedWatcher
import quatevio.TextObserver
import quatevio.ViewConfig
import quatevio.WritingViewStateObserver
import quatevio.ClickListener
import quatevio.WritingCallback
import quatevio.WritingViewModel2
import quatevio.hideKeyboard
import quatevio.toRawText
import quatevio.observe
import quatevio.observeEvent
import quatevio.viewBinding

/**
 * Handler classes get this instance and read or call its members, so most fields and helpers are
 * public rather than private.
 */
class WritingFragment : InjectingBaseFragment() {

    /**
     * The store owner comes from findStoreOwner, so sibling fragments that resolve to the same
     * owner get one shared view model instance.
     */
    val viewModel: WritingViewModel2 by viewModels(
        { findStoreOwner() },
        { viewModelFactory }
    )
    /**
     * Bound to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * onDestroyView.
     */
    internal val binding: FragmentWritingBinding by viewBinding(FragmentWritingBinding::bind)

    /**
     * Computed once on first use, so the theme follows the night mode in effect at that moment for
     * the life of this instance.
     */
    val giphyConfig by lazy {
        // Masking keeps only the night-mode bits of uiMode; undefined or "no" maps to Light, "yes"
        // to Dark, and any other value falls back to Light.
        val theme = when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> GPHTheme.Light
            Configuration.UI_MODE_NIGHT_YES -> GPHTheme.Dark
            else -> GPHTheme.Light
        }
        // Waterfall grid with GIF, sticker, text and emoji tabs, limited to the pg rating.
        GPHSettings(
            GridType.waterfall,
            theme,
            arrayOf(GPHContentType.gif, GPHContentType.sticker, GPHContentType.text, GPHContentType.emoji),
            rating = RatingType.pg
        )
    }

    /**
     * Dismissal does nothing; a selected Media item goes to GifSelectedHandler.
     */
    val giphyListener by lazy { createGiphyListener({ }, GifSelectedHandler(this)) }

    /**
     * A single watcher instance is reused each time enableMentions registers it.
     */
    val mentionWatcher = MentionAddedWatcher(this)

    /**
     * Only pushes the typed keywords into mentionsQuery; returning an empty list reports no
     * request buckets back to the library.
     */
    val queryTokenReceiver = QueryTokenReceiver { viewModel.mentionsQuery.value = it.keywords; emptyList() }

    val suggestionsVisibilityManager = object : SuggestionsVisibilityManager {
        override fun displaySuggestions(display: Boolean) {
            // Asking for the state already shown returns at once, so the input type is not reset
            // and the list is not refreshed twice.
            if (display == (viewMentions.visibility == View.VISIBLE)) {
                return
            }
            if (display) {
                // The input type changes before the list appears, and before it is hidden again in
                // the other branch.
                updateInputType(true)
                viewMentions.visibility = View.VISIBLE
                viewMentions.refresh(true)
            } else {
                updateInputType(false)
                viewMentions.visibility = View.GONE
            }
        }

        override fun isDisplayingSuggestions(): Boolean = viewMentions.visibility == View.VISIBLE
    }

    val writingCallback = object : WritingCallback {}

    var pendingRequestCode: Int = 0
    var resumed: Boolean = false
    var mediaObserver: Observer<ViewConfig>? = null
    var attachmentObserver: Observer<ViewConfig>? = null
    lateinit var mentionsEditText: MentionsEditText
    var textWatcher: TextWatcher? = null
    /**
     * Observer references returned by observe and observeEvent are kept so onViewCreated can
     * detach them from their LiveData before registering new ones.
     */
    var keyboardObserver: Observer<Event<Boolean>>? = null
    var textObserver: Observer<Event<String>>? = null
    var hintObserver: Observer<String>? = null
    var replyStateObserver: Observer<ReplyState>? = null
    var sendEnableObserver: Observer<Quintuple<Boolean?, String?, Pair<List<QuatevioMedia>, Event<Boolean>>?, Int?, Pair<String, Shareable?>?>>? = null
    var maxCountObserver: Observer<Int>? = null
    var activityResultLauncher: EmojiPopup? = null
    var openPreviewObserver: Observer<Pair<Message3, Event<Boolean>>>? = null
    var shouldEnableImagesSelectionObserver: Observer<Quadruple<Int, Pair<List<QuatevioMedia>, Event<Boolean>>, Boolean, ContentState>>? =
        null

    lateinit var viewMentions: MentionsView

    /**
     * True between enableMentions and disableMentions.
     */
    var mentionsActive: Boolean = false

    // Shares the view model with the nearest non-NavHost parent, falling back to the activity.
    private fun findStoreOwner(): ViewModelStoreOwner {
        // Climbs past NavHostFragment parents; a fragment held by a NavHostFragment inside a host
        // fragment resolves to that host fragment, and a null parent falls through to the activity
        // and finally to this fragment.
        var owner: Any? = parentFragment
        while (owner is NavHostFragment) {
            owner = owner.parentFragment
        }
        return owner as? ViewModelStoreOwner
            ?: activity as? ViewModelStoreOwner
            ?: this
    }

    private fun createGiphyListener(onDismiss: () -> Unit, onSelected: (Media) -> Unit): GiphyListener =
        GiphyListener(onDismiss, onSelected)

    /**
     * The keyboard is hidden before focus leaves the field.
     */
    fun hideKeyboardAndClearFocus() {
        mentionsEditText.hideKeyboard()
        mentionsEditText.clearFocus()
    }

    fun setMediaTypesEnabled(enable: Boolean) {
        // Each of the five ids gets the same flag, so the stateEvent handler can switch all media
        // choices on or off together.
        listOf(1, 2, 4, 8, 16).forEach { id -> viewModel.setSelection(id, enable) }
    }

    /**
     * Undoes the visible layout and the two listeners set in bindObservers; the LiveData observers
     * it registered stay attached until onViewCreated removes them.
     */
    fun hideReplyLayout() {
        setWritingLayoutVisible(false)
        binding.chipReplyTo.setOnCloseIconClickListener(null)
        binding.floatingBtnSend.setOnClickListener(null)
    }

    /**
     * Shows the composer, wires the reply chip and send button, and stores every observer and
     * watcher it creates in the fields above for later removal.
     */
    fun bindObservers() {
        setWritingLayoutVisible(true)
        binding.chipReplyTo.setOnCloseIconClickListener(FragmentClickListener(0, this))
        replyStateObserver = observe(viewModel.replyState, ReplyStateHandler(this))
        textObserver = observeEvent(viewModel.textInput, "SET_TEXT_EVENT_KEY", TextObserver(0, this))
        val newListener = TextChangedWatcher(this)
        // The watcher is attached to the edit text and also kept in textWatcher so onViewCreated
        // can take it off.
        mentionsEditText.addTextChangedListener(newListener)
        textWatcher = newListener

        hintObserver = observe(viewModel.hintText, TextObserver(1, this))
        maxCountObserver = observe(viewModel.selectionStart, MaxCountHandler(this))

        // The composer state tuple of flags, text, media, count and shared item feeds
        // SendButtonEnabler.
        sendEnableObserver = observe(viewModel.composerState, SendButtonEnabler(this))
        binding.floatingBtnSend.setOnClickListener(FragmentClickListener(1, this))

        keyboardObserver = observeEvent(viewModel.isInputEnabled, "SHOW_KEYBOARD_EVENT_KEY", WritingToggleAction(this))
    }

    /**
     * Inflated without attaching to the container; the binding delegate binds to this view
     * afterwards.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_writing, container, false)

    /**
     * Switches on "@" mentions: a query needs a threshold of 1, carries at most 5 keywords, and
     * "@" is the explicit trigger character.
     */
    fun enableMentions() {
        mentionsActive = true
        // The list starts hidden and is shown only through suggestionsVisibilityManager.
        viewMentions.visibility = View.GONE
        val mentionTrigger = "@"
        val configuration = WordTokenizerConfig.Builder()
            .setThreshold(1)
            .setMaxNumKeywords(5)
            .setExplicitChars(mentionTrigger)
            .build()
        val tokenizer = WordTokenizer(configuration)

        mentionsEditText.setTokenizer(tokenizer)
        mentionsEditText.setSuggestionsVisibilityManager(suggestionsVisibilityManager)
        mentionsEditText.setQueryTokenReceiver(queryTokenReceiver)
        // The mention watcher is added on each call and is not removed by disableMentions.
        mentionsEditText.addMentionWatcher(mentionWatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the pending edit-text value so it is not delivered again to the observer of the
        // next view.
        viewModel.editTextEvent.value = null
    }

    fun disableMentions() {
        mentionsActive = false
        viewMentions.visibility = View.GONE
        // With no tokenizer, visibility manager or query receiver, typing "@" no longer opens the
        // list; mentions already inserted stay in the text.
        mentionsEditText.setTokenizer(null)
        mentionsEditText.setSuggestionsVisibilityManager(null)
        mentionsEditText.setQueryTokenReceiver(null)
    }

    fun updateInputType(isEnabled: Boolean) {
        // The selection is saved because changing the raw input type can move the cursor; it is
        // restored at the end.
        val start = mentionsEditText.selectionStart
        val end = mentionsEditText.selectionEnd

        // A value of -1 means there is no selection, so the input type is left untouched.
        if (start == -1 || end == -1) {
            return
        }

        // While the mention list is showing, the no-suggestions flag is added to the current type;
        // once it hides, the field drops back to the plain text class rather than its previous type.
        val defaultInputType = if (isEnabled) mentionsEditText.inputType else InputType.TYPE_CLASS_TEXT
        // Example: with the list showing, a field of type T becomes T |
        // TYPE_TEXT_FLAG_NO_SUGGESTIONS; once hidden it becomes TYPE_CLASS_TEXT whatever T was.
        val inputType = if (isEnabled) defaultInputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS else defaultInputType

        mentionsEditText.apply {
            setRawInputType(inputType)
            setSelection(start, end)
        }
    }

    /**
     * Flattens the text with its mention spans into a plain string, writing each mention through
     * formatUserMention; every span is cast to UserName, so a span of another type would throw.
     */
    val rawText: String
        get() = mentionsEditText.mentionsText.toRawText { viewModel.formatUserMention(it as UserName) }

    fun setWritingLayoutVisible(visible: Boolean) {
        binding.writingTextLayout.isVisible = visible
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause; the handlers read it to know whether the screen is in the foreground.
        resumed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resize mode shrinks the window above the keyboard so the composer stays visible while
        // typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Assigned before any observer runs, because the handlers and the state branches below use
        // it.
        mentionsEditText = binding.editTextMessage
        // EmptyContent enables the chip, send, text and media choices and hides progress;
        // SendingContent disables them all and shows progress; IdleContent disables them without
        // progress; PickerState changes nothing.
        observe(viewModel.stateEvent) {
            when (it) {
                is EmptyContent -> {
                    binding.chipReplyTo.apply {
                        isEnabled = true
                        isCloseIconVisible = true
                    }
                    viewModel.setSendEnabled(true)
                    mentionsEditText.isEnabled = true
                    setMediaTypesEnabled(true)
                    binding.progressBar.isVisible = false
                }

                is SendingContent -> {
                    binding.chipReplyTo.apply {
                        isEnabled = false
                        isCloseIconVisible = false
                    }
                    viewModel.setSendEnabled(false)
                    mentionsEditText.isEnabled = false
                    setMediaTypesEnabled(false)
                    binding.progressBar.isVisible = true
                }

                is IdleContent -> {
                    binding.chipReplyTo.apply {
                        isEnabled = false
                        isCloseIconVisible = false
                    }
                    viewModel.setSendEnabled(false)
                    mentionsEditText.isEnabled = false
                    setMediaTypesEnabled(false)
                    binding.progressBar.isVisible = false
                }

                is PickerState -> Unit
            }
        }
        observe(viewModel.isSendEnabled, SendEnabledHandler(this))
        observe(viewModel.mediaConfig, WritingButtonsVisibility(this))
        observe(viewModel.selectionEvent, WritingButtonsStateHandler(this))

        // Observers kept from an earlier pass are detached here before the new registrations
        // below, so handlers tied to a previous view do not keep firing next to the new ones.
        keyboardObserver?.let {
            viewModel.isInputEnabled.removeObserver(it)
        }

        textObserver?.let {
            viewModel.textInput.removeObserver(it)
        }

        // The stored watcher is taken off the current edit text.
        textWatcher?.let {
            mentionsEditText.removeTextChangedListener(it)
        }
        hintObserver?.let {
            viewModel.hintText.removeObserver(it)
        }
        maxCountObserver?.let {
            viewModel.selectionStart.removeObserver(it)
        }
        replyStateObserver?.let {
            viewModel.replyState.removeObserver(it)
        }
        sendEnableObserver?.let {
            viewModel.composerState.removeObserver(it)
        }
        openPreviewObserver?.let {
            viewModel.transformedState.removeObserver(it)
        }

        shouldEnableImagesSelectionObserver?.let {
            viewModel.mediaPickerState.removeObserver(it)
        }

        // Registrations from here on use this view's handlers; only openPreviewObserver and
        // shouldEnableImagesSelectionObserver are kept for later removal.
        observe(viewModel.viewConfigEvent, WritingViewStateObserver(this))

        observe(viewModel.mentionsEvent, MentionsEventHandler(this))

        observe(viewModel.pickerSelectionState, ImageSelectionLambda(this))

        observe(viewModel.mediaEvent, ShareStateObserver(this))

        observe(viewModel.isExpanded, WritingPollToggle(this))

        observe(viewModel.editTextEvent, EditTextHandler(this))

        // Stored so the next onViewCreated can detach it from transformedState.
        openPreviewObserver = observe(viewModel.transformedState, OpenPreviewHandler(this))

        observe(viewModel.mediaMerged, MediaEventHandler(this))

        // Stored so the next onViewCreated can detach it from mediaPickerState.
        shouldEnableImagesSelectionObserver =
            observe(viewModel.mediaPickerState, ImageAvailabilityUpdater(this))

        observe(viewModel.displayState, MentionsConfigHandler(this))

        // The media buttons share ClickListener and differ only by index: emoji 0, image 1, GIF 2,
        // video 3, poll 4.
        binding.btnEmoji.setOnClickListener(ClickListener(0, this))

        binding.btnImage.setOnClickListener(ClickListener(1, this))

        binding.btnGif.setOnClickListener(ClickListener(2, this))

        binding.btnVideo.setOnClickListener(ClickListener(3, this))

        observe(viewModel.isMediaVisible, MediaVisibilitySetter(this))

        binding.btnPoll.setOnClickListener(ClickListener(4, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the preview screen, 2 the video picker and 553 the gallery picker; any
        // other code goes to the superclass.
        when (requestCode) {
            // result of the preview screen
            1 -> {
                // Both results reload the returned message into the view model: OK goes back to
                // the picker state, while a cancel with data submits it right away; a result with
                // no message does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<Message3>(
                        "com.orange.quatevio.ui.feature.writing.WritingPreviewActivity.MESSAGE_EXTRA"
                    )?.let { message ->
                        viewModel.applyMessage(message)
                        viewModel.showPickerState()
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    data?.getParcelableExtra<Message3>(
                        "com.orange.quatevio.ui.feature.writing.WritingPreviewActivity.MESSAGE_EXTRA"
                    )?.let { message ->
                        viewModel.applyMessage(message)
                        viewModel.triggerSubmit()
                    }
                }
            }

            // picked video, rejected when longer than five minutes
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first picked item is used; a null result or an empty list is
                    // ignored.
                    val mediaItem: MediaItem? = MediaPickerResult.getItems(data)?.firstOrNull()
                    if (mediaItem != null) {
                        val retriever = MediaMetadataRetriever()
                        // The duration is in milliseconds; missing metadata counts as 0 and so
                        // always passes the length check.
                        val duration = try {
                            retriever.setDataSource(context, mediaItem.uri)
                            val time =
                                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            (time?.toLong() ?: 0L)
                        } finally {
                            // Released in finally, so the retriever is freed even when
                            // setDataSource throws and the exception propagates.
                            retriever.release()
                        }
                        // Five minutes is 300000 ms; a 301000 ms clip is rejected, and a clip of
                        // exactly 300000 ms is accepted.
                        val itemIsTooLong =
                            duration > TimeUnit.MINUTES.toMillis((5L).toLong())

                        if (itemIsTooLong) {
                            // The same limit of 5 is formatted into the message text.
                            val message = getString(
                                R.string.news_upload_file_too_long_,
                                (5).toString()
                            )
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.news_upload_file_too_long_title)
                                .setMessage(message)
                                .setPositiveButton(R.string.common_labels_ok) { dialog, _ -> dialog.dismiss() }
                                .create()
                                .show()
                        } else {
                            // The video is added by its content URI as a single local item.
                            val mediaFiles =
                                listOf(QuatevioMedia.Video.Local(mediaItem.contentUri.toString(), null))
                            viewModel.setMedia(mediaFiles, false)
                        }
                    }
                }
            }

            // picked gallery items
            553 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uris: List<MediaItem>? =
                        MediaPickerResult.getItems(data)

                    // Each gallery result registers a fresh MediaListHandler on viewConfigEvent
                    // with a mutable copy of the items and replaces the reference in
                    // mediaObserver.
                    uris?.toMutableList()?.let { uri ->

                        mediaObserver =
                            observe(viewModel.viewConfigEvent, MediaListHandler(this@WritingFragment, uri))
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * -1 means no mention limit.
     */
    var maxMentions: Int = -1

    fun onMentionLimitReached() = disableMentions()

    /**
     * Inserts the clicked user as a mention; a null user is ignored.
     */
    class MentionClickListener(val fragment: WritingFragment) : MentionClickListener2 {
        override fun onMentionLinkClick(mention: UserName?) {
            mention?.let { fragment.mentionsEditText.insertMention(it) }
        }
    }

    // Each mentioned user is kept once; reaching the limit (-1: none) stops further mentions.
    class MentionAddedWatcher(val fragment: WritingFragment) : MentionsEditText.MentionWatcher {
        override fun onMentionAdded(mention: Mentionable, text: String, start: Int, end: Int) {
            // Every mention must be a UserName; any other Mentionable would throw here.
            val uuid = (mention as UserName).uuid
            // A null set is treated as empty before the uuid is added.
            fragment.viewModel.mentionedUuids.value = fragment.viewModel.mentionedUuids.value.orEmpty() + uuid
            // Counts the mention spans now in the text. Example: with maxMentions 3, adding the
            // third mention gives a count of 3 and turns mentions off.
            val count = fragment.mentionsEditText.mentionsText.mentionSpans.size
            if (fragment.maxMentions != -1 && count >= fragment.maxMentions) {
                fragment.onMentionLimitReached()
            }
        }

        override fun onMentionDeleted(mention: Mentionable, text: String, start: Int, end: Int) {
            // Deleting a mention removes its uuid again, so the shared set tracks only mentions
            // present in the text.
            fragment.viewModel.mentionedUuids.value = fragment.viewModel.mentionedUuids.value.orEmpty() - (mention as UserName).uuid
        }

        /**
         * A partly deleted mention keeps its uuid in the set.
         */
        override fun onMentionPartiallyDeleted(mention: Mentionable, text: String, start: Int, end: Int) = Unit
    }
}
