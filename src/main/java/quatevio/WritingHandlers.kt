package quatevio

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.paging.PagedList
import com.giphy.sdk.core.models.Media
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.writing.WritingFragment
import com.orange.quatevio.ui.feature.writing.WritingPreviewActivity
import com.orange.quatevio.util.span.UserName
import com.vanniktech.emoji.EmojiPopup
import java.io.File

/** The emoji button opens its popup over the input the view model names (null: none). */
class EditTextHandler(val fragment: WritingFragment) : (Pair<View, EditText>?) -> Unit {
    override fun invoke(target: Pair<View, EditText>?) {
        fragment.activityResultLauncher?.dismiss()
        fragment.activityResultLauncher = target?.let { EmojiPopup.Builder.fromRootView(it.first).build(it.second) }
    }
}

/** 0: the reply chip's close icon drops the reply; 1: the send button sends the draft. */
class FragmentClickListener(val kind: Int, val fragment: WritingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.viewModel.replyState.value = NoContent
            1 -> fragment.viewModel.showPickerState()
        }
    }
}

/** A positive limit shows the character counter against it. */
class MaxCountHandler(val fragment: WritingFragment) : (Int) -> Unit {
    override fun invoke(max: Int) {
        fragment.binding.writingTextLayout.isCounterEnabled = max > 0
        if (max > 0) fragment.binding.writingTextLayout.counterMaxLength = max
    }
}

/** The media card shows while the draft holds media. */
class MediaEventHandler(val fragment: WritingFragment) : (Pair<List<QuatevioMedia>, Event<Boolean>>) -> Unit {
    override fun invoke(media: Pair<List<QuatevioMedia>, Event<Boolean>>) = fragment.viewModel.setMediaVisible(media.first.isNotEmpty())
}

/**
 * Picked gallery items become the draft's images once; outside the preview screen they open it.
 */
class MediaListHandler(val fragment: WritingFragment, val items: List<MediaItem>) : (ViewConfig) -> Unit {
    private var done = false

    override fun invoke(viewConfig: ViewConfig) {
        if (done) return
        done = true
        val images = items.map { QuatevioMedia.Image(it.contentUri, it.uri.path?.let(::File)) }
        fragment.viewModel.setMedia(images, !viewConfig.isPreview)
    }
}

class MentionsConfigHandler(val fragment: WritingFragment) : (DisplayState) -> Unit {
    override fun invoke(state: DisplayState) {
        if (fragment.mentionsActive) fragment.viewMentions.setPagingState(state)
    }
}

/** A host hands over its suggestion list, its input (when not the bar's own) and the mention limit. */
class MentionsEventHandler(val fragment: WritingFragment) : (MentionConfig) -> Unit {
    private var users: PagedList<UserName>? = null

    override fun invoke(config: MentionConfig) {
        config.mentionsEditText?.let { fragment.mentionsEditText = it }
        fragment.viewMentions = config.mentionsView
        fragment.maxMentions = config.maxAuthorizedMention
        config.mentionsView.onMentionClickListener = WritingFragment.MentionClickListener(fragment)
        fragment.enableMentions()
        if (users == null) {
            fragment.observe(fragment.viewModel.mentionUsers) { users = it; fragment.viewMentions.submitList(it) }
        }
    }
}

/** The chip names the comment being answered. */
class ReplyStateHandler(val fragment: WritingFragment) : (ReplyState) -> Unit {
    override fun invoke(state: ReplyState) {
        val reply = (state as? WithReply)?.reply
        fragment.binding.chipReplyTo.isVisible = reply != null
        fragment.binding.chipReplyTo.text = reply?.author?.firstName
    }
}

class SendEnabledHandler(val fragment: WritingFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.binding.floatingBtnSend.isVisible = enabled
    }
}

/** Each edit goes to the draft with its mentions in raw form. */
class TextChangedWatcher(val fragment: WritingFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) = fragment.viewModel.setText(fragment.rawText)
}

/** 0: the view model's text goes into the input, cursor at its end; 1: the hint. */
class TextObserver(val kind: Int, val fragment: WritingFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        if (kind == 0) {
            fragment.mentionsEditText.setText(text)
            fragment.mentionsEditText.setSelection(fragment.mentionsEditText.length())
        } else {
            fragment.binding.writingTextLayout.hint = text
        }
    }
}

/** Media just picked (fromSelection) opens the preview screen with the draft. */
class OpenPreviewCallback(val owner: OpenPreviewHandler, val message: Message3) : (Boolean) -> Unit {
    override fun invoke(fromSelection: Boolean) {
        if (!fromSelection) return
        val fragment = owner.fragment
        val intent = Intent(fragment.requireContext(), WritingPreviewActivity::class.java)
        fragment.startActivityForResult(intent.putExtra(WritingPreviewActivity.MESSAGE_EXTRA, message), 1)
    }
}

/** The GIF picked becomes the draft's media once; outside the preview screen it opens it. */
class AddGifLambda(val owner: GifSelectedHandler, val media: Media) : (ViewConfig) -> Unit {
    private var done = false

    override fun invoke(viewConfig: ViewConfig) {
        if (done) return
        done = true
        owner.fragment.viewModel.setMedia(listOf(QuatevioMedia.Gif(media.id)), !viewConfig.isPreview)
    }
}
