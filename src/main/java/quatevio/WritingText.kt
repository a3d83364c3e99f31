package quatevio

import android.app.Activity
import android.text.SpannableStringBuilder
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.orange.quatevio.util.span.UserName

/** What a screen hosting the writing bar may be told; every call is optional. */
interface WritingCallback

/** The text with each mention replaced by what format gives for it. */
fun MentionsEditable.toRawText(format: (Mentionable) -> String): String {
    val raw = SpannableStringBuilder(this)
    mentionSpans.sortedByDescending { getSpanStart(it) }.forEach {
        raw.replace(getSpanStart(it), getSpanEnd(it), format(it.mention))
    }
    return raw.toString()
}

/** How the news editor writes one mention (its index, display text and id) into the raw text. */
interface UserMentionFormatter {
    fun formatMention(markupIndex: Int, text: String, id: String): String
}

fun MentionsEditable.getRawText(formatter: UserMentionFormatter): String {
    var index = 0
    return toRawText {
        formatter.formatMention(index++, it.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL), (it as UserName).uuid.toString())
    }
}

/** Full screen hides the status and navigation bars (a swipe shows them for a while). */
fun Activity.setFullScreen(fullScreen: Boolean) {
    val controller = WindowInsetsControllerCompat(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    if (fullScreen) controller.hide(WindowInsetsCompat.Type.systemBars()) else controller.show(WindowInsetsCompat.Type.systemBars())
}
