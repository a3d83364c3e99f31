package quatevio

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Shows [text] with its mentions and links clickable, cut after [limit] characters. */
fun TextView.setLimitedText(text: String, limit: Int, listener: UserLinkClickListener?) {
    val formatted = MentionLinkFormatter.formatMentionsAndLinks(context, text, listener)
    this.text = if (formatted.length > limit) TextUtils.concat(formatted.subSequence(0, limit), "…") else formatted
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Shows [text] with its mentions and links clickable, on at most [lineLimit] lines (null: all);
 * [onEllipsized] learns, once laid out, whether lines were cut.
 */
fun TextView.setTextWithLimit(
    text: String,
    lineLimit: Int? = null,
    linkClickListener: UserLinkClickListener? = null,
    userName: Boolean = false,
    onEllipsized: ((Boolean) -> Unit)? = null
) {
    // A poll question shows mentions as plain names: nothing in it is clickable
    this.text = if (userName) MentionLinkFormatter.formatMentionsAndLinks(context, text).toString()
        else MentionLinkFormatter.formatMentionsAndLinks(context, text, linkClickListener)
    if (!userName) movementMethod = LinkMovementMethod.getInstance()
    maxLines = lineLimit ?: Int.MAX_VALUE
    ellipsize = TextUtils.TruncateAt.END
    onEllipsized?.let { callback ->
        post { callback(layout?.let { it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0 } ?: false) }
    }
}
