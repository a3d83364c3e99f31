/*
 * Groups the mentions view, raw text, an optional edit text and the maximum allowed mention count.
 */
package quatevio

import com.linkedin.android.spyglass.ui.MentionsEditText
import com.orange.quatevio.ui.feature.writing.mention.MentionsView

data class MentionConfig(
    val mentionsView: MentionsView,
    val rawText: String,
    val mentionsEditText: MentionsEditText?,
    val maxAuthorizedMention: Int
) {
}
