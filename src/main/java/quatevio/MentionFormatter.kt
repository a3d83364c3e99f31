package quatevio

import android.text.SpannableStringBuilder
import android.widget.EditText
import com.linkedin.android.spyglass.mentions.MentionSpan

object MentionFormatter {
    /** The raw text a mention stands for in what is sent to the server. */
    interface NameProvider {
        fun getName(span: MentionSpan?): String
    }
}

/** The text with each mention replaced by its raw form, as [names] gives it. */
fun EditText.formatText(names: MentionFormatter.NameProvider): String {
    val raw = SpannableStringBuilder(text ?: "")
    raw.getSpans(0, raw.length, MentionSpan::class.java).sortedByDescending { raw.getSpanStart(it) }.forEach { span ->
        raw.replace(raw.getSpanStart(span), raw.getSpanEnd(span), names.getName(span))
    }
    return raw.toString()
}
