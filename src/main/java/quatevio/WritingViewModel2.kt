/*
 * Holds the message composer's state as LiveData and builds the draft message from it. Text, the
 * merged media list, reply state and the shared item are combined into inputState, mapped by
 * DraftMessageMapper into a draft paired with an event flag, then reduced to messageState;
 * sendMerged joins the latest draft with sendEvent. mediaMerged merges explicit lists, selected
 * medias and submit events, and also feeds composerState, mediaPickerState and
 * pickerSelectionState. Mention search runs from mentionsQuery and mentionedUuids to a Listing,
 * whose paged users, display state and result count are read through switchMap. Most methods write
 * one source; clearInput and applyMessage write several in a fixed order.
 */
package quatevio

import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable
import com.orange.quatevio.ui.feature.writing.mention.MentionsView
import com.orange.quatevio.util.span.UserName
import com.squareup.moshi.Moshi
import java.util.UUID

/**
 * Call these methods from the main thread only: they write through setValue (value =), which
 * LiveData rejects on other threads.
 */
class WritingViewModel2(
    val userRepository: UserRepository,
    val moshi: Moshi,
) : ViewModel() {

    val isSendEnabled = MutableLiveData<Boolean>(true)
    /** The longest text the box takes (a comment's limit, for example). */
    val maxCount = MutableLiveData<Int>()
    val mediaConfig = MutableLiveData<MediaConfig>()
    val selectionEvent = MutableLiveData<Pair<Int, Boolean>>()
    val isExpanded = MutableLiveData<Boolean>()
    val isMediaVisible = MutableLiveData<Boolean>()
    val viewConfigEvent = MutableLiveData<ViewConfig>()

    /**
     * Starts as an empty string, so inputState and composerState see text from the outset;
     * setText, clearInput and applyMessage write it.
     */
    val textState = MutableLiveData<String>("")
    /**
     * Written together with textState by clearInput and applyMessage, but not by setText.
     */
    val textInput = ValueLiveData<String>()
    val isInputEnabled = ValueLiveData<Boolean>()

    val hintText = MutableLiveData<String>("")
    val selectionStart = MutableLiveData<Int>(0)
    val editTextEvent = MutableLiveData<Pair<View, EditText>>()
    val selectionCount = MutableLiveData<Int>(1)
    val isMediaPickerOpen = MutableLiveData<Boolean>(false)

    /**
     * Written only by setMedia, so every list arrives paired with its fromSelection flag.
     */
    val mediaListEvent = ValueLiveData<Pair<List<QuatevioMedia>, Event<Boolean>>>()
    val selectedMedias = ValueLiveData<List<QuatevioMedia>>()
    val submitEvent = ValueLiveData<Unit>()
    /**
     * MediatorLiveData forwards source changes only while it has an active observer; without one
     * it keeps its last value, and that value is what removeMedia reads.
     */
    val mediaMerged: MediatorLiveData<Pair<List<QuatevioMedia>, Event<Boolean>>> =
        MediatorLiveData<Pair<List<QuatevioMedia>, Event<Boolean>>>().apply {
            // Must be set before composerState and pickerSelectionState below are built, because
            // they copy mediaMerged.value at construction; this way they start from an empty list
            // with Event(false) rather than null.
            value = Pair(emptyList(), Event(false))
            addSource(mediaListEvent, MediaListObserver(this, this@WritingViewModel2))
            addSource(selectedMedias, SelectedMediaObserver(this))
            addSource(submitEvent, MediaSubmitObserver(this))
        }
    val replyState = MutableLiveData<ReplyState>(NoContent)
    val mediaEvent = MutableLiveData<Pair<String, Shareable?>>()
    val stateEvent = MutableLiveData<InputState>(EmptyContent)
    /**
     * Any change to text, media, reply or mediaEvent flows through here into transformedState and
     * messageState.
     */
    // The draft forms before any host shares something: until then it shares nothing.
    private val sharedItem = MediatorLiveData<Pair<String, Shareable?>>().apply {
        // mediaEvent has no initial value, so the mediator forwards nothing until it is first set,
        // and this pair stays in place until then.
        value = "" to null
        addSource(mediaEvent) { value = it }
    }
    val inputState: LiveData<Quadruple<String, Pair<List<QuatevioMedia>, Event<Boolean>>, ReplyState, Pair<String, Shareable?>>> =
        combineQuadruple(textState, mediaMerged, replyState, sharedItem)
    val transformedState: LiveData<Pair<Message3, Event<Boolean>>> =
        Transformations.map(inputState, DraftMessageMapper())
    val messageState: LiveData<Message3> = Transformations.map(transformedState, DraftMessageSelector())
    val sendEvent = ValueLiveData<Unit>()
    /**
     * Combines messageState with sendEvent through SendEventCombiner; showPickerState is the only
     * method here that emits sendEvent.
     */
    val sendMerged: MediatorLiveData<Pair<Message3, Event<Unit>>> =
        combineLatest(messageState, sendEvent, SendEventCombiner)
    val sendEnabledState = MutableLiveData<Boolean>(true)

    // Holds the latest value of every source, starting from their current values.
    val composerState: LiveData<Quintuple<Boolean?, String?, Pair<List<QuatevioMedia>, Event<Boolean>>?, Int?, Pair<String, Shareable?>?>> =
        MediatorLiveData<Quintuple<Boolean?, String?, Pair<List<QuatevioMedia>, Event<Boolean>>?, Int?, Pair<String, Shareable?>?>>().apply {
            // At construction this snapshot is (true, "", (empty list, Event(false)), 0, null):
            // mediaEvent is still unset, hence the nullable component types.
            value = Quintuple(
                sendEnabledState.value,
                textState.value,
                mediaMerged.value,
                selectionStart.value,
                mediaEvent.value,
            )
            addSource(sendEnabledState, FirstValueObserver(2, this))
            addSource(textState, SecondValueObserver(2, this))
            addSource(mediaMerged, ThirdValueObserver(2, this))
            addSource(selectionStart, FourthValueObserver(1, this))
            addSource(mediaEvent, FifthValueObserver(0, this))
        }
    val mentionsEvent = MutableLiveData<MentionConfig>()
    val mentionsQuery = MutableLiveData<String>()
    val mentionedUuids = MutableLiveData<Set<UUID>>(emptySet())
    val mentionsListing: MediatorLiveData<Listing<UserName>> =
        combineAndMap(mentionsQuery, mentionedUuids, MentionQueryCombiner, MentionListingFactory(this))
    /**
     * switchMap drops the previous Listing's source whenever mentionsListing emits, so
     * mentionUsers, displayState and hasMentionsCount follow the newest Listing only.
     */
    val mentionUsers: LiveData<PagedList<UserName>> =
        Transformations.switchMap(mentionsListing, MentionPagedListSelector())
    val displayState: LiveData<DisplayState> =
        Transformations.switchMap(mentionsListing, MentionNetworkStateSelector())
    val hasMentionsCount: LiveData<Boolean> = Transformations.map(
        Transformations.switchMap(mentionsListing, MentionResultSelector()),
        HasMentionsMapper(),
    )
    val hasMentionsQuery: LiveData<Boolean> = Transformations.map(mentionsQuery, QueryPresenceMapper())
    /**
     * Joins hasMentionsQuery and hasMentionsCount through EmptyMentionsCombiner, so it updates
     * when either the query or the listing's result changes.
     */
    val showMentionsEmpty: LiveData<Boolean> =
        combineLatest(hasMentionsQuery, hasMentionsCount, EmptyMentionsCombiner)
    val mediaPickerState: LiveData<Quadruple<Int, Pair<List<QuatevioMedia>, Event<Boolean>>, Boolean, InputState>> =
        combineQuadruple(selectionCount, mediaMerged, isMediaPickerOpen, stateEvent)
    val selectionStartEvent = ValueLiveData<Unit>()

    // Holds the latest value of every source, starting from their current values.
    val pickerSelectionState: LiveData<Triple<Event<Unit>?, Int?, Pair<List<QuatevioMedia>, Event<Boolean>>?>> =
        MediatorLiveData<Triple<Event<Unit>?, Int?, Pair<List<QuatevioMedia>, Event<Boolean>>?>>().apply {
            value = Triple(selectionStartEvent.value, selectionCount.value, mediaMerged.value)
            addSource(selectionStartEvent, FirstValueObserver(0, this))
            addSource(selectionCount, SecondValueObserver(0, this))
            addSource(mediaMerged, ThirdValueObserver(0, this))
        }

    /**
     * Every media change in this class passes through here: applyMessage, removeMedia,
     * removeGifMedia and removeVideoMedia all call it.
     */
    fun setMedia(medias: List<QuatevioMedia>, fromSelection: Boolean) {
        // fromSelection is wrapped in an Event alongside the list.
        mediaListEvent.emit(medias to Event(fromSelection))
    }

    fun triggerSubmit() = submitEvent.emit(Unit)

    fun formatUserMention(userName: UserName): String {
        userName.picture = null
        userName.businessSector = null
        return "@userName${moshi.adapter(UserName::class.java).toJson(userName)}"
    }

    fun setSendEnabled(enabled: Boolean) {
        sendEnabledState.value = enabled
    }

    fun setMediaVisible(visible: Boolean) = isMediaVisible.setValue(visible)

    /**
     * Each write below reaches active observers at once, so inputState can briefly combine empty
     * text with the old media, reply or shared item until the later writes land.
     */
    fun clearInput() {
        resetState()
        textInput.emit("")
        textState.value = ""

        triggerSubmit()
        // Also reaches sharedItem, which returns to the same empty pair it started with.
        mediaEvent.value = "" to null
        replyState.value = NoContent
        setInputEnabled(false)
    }

    fun setExpanded(expanded: Boolean) = isExpanded.setValue(expanded)

    /** Whether the news editor is on its poll (set by its poll route, cleared when the poll is discarded). */
    val isPollMode = MutableLiveData<Boolean>(false)

    fun setPollMode(pollMode: Boolean) = isPollMode.setValue(pollMode)

    fun resetState() {
        stateEvent.value = EmptyContent
    }

    /**
     * Sets PickerState before emitting sendEvent, so observers of mediaPickerState see the picker
     * state before sendMerged emits.
     */
    fun showPickerState() {
        stateEvent.value = PickerState
        sendEvent.emit(Unit)
    }

    fun setHint(hint: String) = hintText.setValue(hint)

    fun setMediaConfig(mediaConfig: MediaConfig) = this.mediaConfig.setValue(mediaConfig)

    /**
     * Text goes to both textInput and textState, media goes through setMedia with fromSelection
     * false, then the reply is set; mediaEvent and stateEvent are left unchanged.
     */
    fun applyMessage(message: Message3) {
        val text = message.text
        val medias = message.quatevioMedias
        val reply = message.replyState
        textInput.emit(text)
        textState.value = text
        setMedia(
            medias,
            fromSelection = false,
        )
        replyState.value = reply
    }

    fun setSelection(start: Int, end: Boolean) {
        selectionEvent.setValue(start to end)
    }

    fun setViewConfig(viewConfig: ViewConfig) = viewConfigEvent.setValue(viewConfig)

    fun setEditTarget(rootView: View, editText: EditText) {
        editTextEvent.setValue(rootView to editText)
    }

    fun setInputEnabled(enabled: Boolean) = isInputEnabled.emit(enabled)

    fun setText(text: String) {
        textState.value = text
    }

    fun startMentionsSearch(view: MentionsView, text: String, editText: MentionsEditText? = null, mentionsCount: Int = -1) {
        mentionsEvent.value = MentionConfig(view, text, editText, mentionsCount)
    }

    /** Tells the news editor its GIF was taken off. */
    val removeGifMessage = ValueLiveData<Unit>()

    /**
     * minus drops only the first element equal to media; for example [a, b, a] minus a gives [b,
     * a]. A null merged value counts as an empty list.
     */
    fun removeMedia(media: QuatevioMedia) = setMedia(mediaMerged.value?.first.orEmpty() - media, false)

    /**
     * Clears the whole media list, not only GIFs, then emits removeGifMessage.
     */
    fun removeGifMedia() {
        setMedia(emptyList(), false)
        removeGifMessage.emit(Unit)
    }

    fun removeVideoMedia() = setMedia(emptyList(), false)
}
