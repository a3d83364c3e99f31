/*
 * Long-press handler whose behaviour is chosen by kind. With 0 it opens an image options dialog
 * for an image message in a chat adapter. With 1 it forwards the pressed image of a MultiImageView
 * to that view's media click listener. Any other kind throws. The types of target and arg depend
 * on kind and are cast unchecked, so a wrong pairing fails with ClassCastException on the first
 * long press.
 */
package quatevio

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.widget.MultiImageView

class MediaLongClickListener(
    val kind: Int,
    val target: Any,
    val arg: Any)
    : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        if (kind != 0) {
            if (kind != 1) {
                throw NullPointerException()
            }
            // The view tag must be the image index as a decimal string; a null element or a null
            // displayUri leaves the press consumed with no action.
            val entityId = view.tag as String
            val multiImageView = target as MultiImageView
            val image = CollectionHelpers.elementOrNull(multiImageView.images, entityId.toInt())
            if (image != null) {
                val uri = image.displayUri
                if (uri != null) {
                    (arg as MultiImageView.OnMediaClickListener).onMediaClick(view, uri)
                }
            }
        } else {
            val chatMessageAdapter = target as ChatMessageAdapter
            // The e() value of arg is used as the message index, and that message must be a
            // DefaultMessage.
            val clickedMessage = chatMessageAdapter.messages[(arg as ClickableSpanViewHolder).e()] as DefaultMessage
            if (clickedMessage.media?.type === MediaType.IMAGE) {
                val uri = Uri.parse(clickedMessage.media?.content)
                val image = QuatevioMedia.Image(uri, null)
                val clickListener = chatMessageAdapter.chatMessageClickListener as ChatMessagesFragment.MessageClickHandler
                val fragment: Fragment = clickListener.fragment
                val uri1 = image.displayUri!!
                // No dialog appears when fragment.W() returns null.
                fragment.W()
                        ?.let { context ->
                            ImageOptionsDialog(context, view, SaveImageAction(context, view, uri1, fragment, 1)).show()
                        }
            }
        }
        // Every path that does not throw returns true, so the press is consumed even when nothing
        // is shown.
        return true
    }
}
