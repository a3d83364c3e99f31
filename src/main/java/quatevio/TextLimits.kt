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
