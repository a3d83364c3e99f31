/*
 * Turns raw text into a SpannedString in which @userName{...} JSON mentions and network URLs
 * become clickable spans. A first loop pulls the entities out one at a time, replacing each with a
 * %%NUMBER%% placeholder and keeping its parsed object in a list. A second pass builds one span
 * per object, and a final scan swaps the placeholders for those spans in the same order. List
 * position and placeholder order must therefore stay aligned.
 */
package quatevio

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.webkit.URLUtil
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.orange.quatevio.util.span.UserName
import java.io.IOException

object MentionLinkFormatter {

        /**
         * When no entity is extracted, the text comes back unchanged, wrapped as a SpannedString.
         */
        fun formatMentionsAndLinks(
            context: Context,
            originalText: String,
            userUriListener: UserLinkClickListener? = null,
            mentionSpanConfig: MentionsEditText.MentionSpanFactory? = null,
            mentionSpanConfigValidator: MentionSpanConfig? = null
        ): SpannedString {
            var remainingText = originalText
            val extractedValues = mutableListOf<Any>()

            while (true) {
                // Find the first entity in the text, formatted either like "@userName{...}" or like a basic URL
                val pattern = Regex("(@userName|https?://|rtsp://|www.)(\\{.+?\\}|[^\\s]+)")

                val (nextText: String, obj: Any?) =
                    if (pattern.containsMatchIn(remainingText)) {

                        val next = pattern.find(remainingText)
                        val groups = next?.groups

                        val value = groups?.get(0)?.value ?: ""
                        val type = groups?.get(1)?.value ?: ""
                        // Group 2 keeps the braces, so for mentions the whole JSON object text
                        // reaches the Moshi adapter.
                        val data = groups?.get(2)?.value ?: ""

                        // Placeholder marking where the span for this entity is inserted later on
                        val text = pattern.replaceFirst(remainingText, "%%NUMBER%%")

                        // Each branch yields a pair: the new text with its object, or the
                        // unchanged text with null when the entity is rejected.
                        when (type) {
                            "@userName" -> {
                                try {
                                    val userNameAdapter = MoshiFactory.createMoshi().adapter(UserName::class.java)
                                    val user = userNameAdapter.fromJson(data)
                                    // A JSON null, or an IOException while parsing, rejects the
                                    // entity without consuming it.
                                    if (user != null) text to user else remainingText to null
                                } catch (e: IOException) {
                                        remainingText to null
                                }
                            }
                            else -> {
                                if (!URLUtil.isNetworkUrl(value)) {
                                    // Pattern matched but it's not a valid URL
                                    remainingText to null
                                } else {
                                    val uriObject = Uri.parse(value)
                                    text to uriObject
                                }
                            }
                        }
                    } else {
                        remainingText to null
                    }

                remainingText = nextText

                // A null object is the loop's only exit, whether it comes from no match or from a
                // rejected entity.
                if (obj != null) {
                    extractedValues.add(obj)
                } else {
                    break
                }
            }

            return if (extractedValues.isNotEmpty()) {
                val spannedExtractedValues = extractedValues.mapNotNull {
                    val span: ClickableSpan? = when (it) {
                        is UserName -> {
                            // Only the presence of the span factory is checked. With it, mentions
                            // become a MentionSpan, using the validator config when one is given;
                            // without it, they get a UserNameClickableSpan that reports to
                            // userUriListener.
                            if (mentionSpanConfig != null) {
                                if (mentionSpanConfigValidator != null) {
                                    MentionSpan(it as Mentionable, mentionSpanConfigValidator)
                                } else {
                                    MentionSpan(it as Mentionable)
                                }
                            } else {
                                UserNameClickableSpan(context, it, userUriListener)
                            }
                        }
                        is Uri -> UserLinkSpan(it, userUriListener)
                        else -> null // Couldn't find a match so we exclude this object from the list
                    }
                    if (span == null) {
                        null
                    } else {
                        // Each span covers its own toString() text inside a one-item
                        // SpannedString, which later replaces exactly one placeholder.
                        val builder = SpannableStringBuilder()
                        val start = builder.length
                        builder.append(span.toString())
                        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        SpannedString(builder)
                    }
                }

                // Insert the spans in place of the %%NUMBER%% placeholders, in order
                val stringBuilder = SpannableStringBuilder().apply { append(remainingText) }
                // i walks the builder's characters, and index picks the next span in extraction
                // order.
                var i = 0
                var index = 0
                // getChars throws IndexOutOfBoundsException when fewer than 10 characters remain
                // after a '%'. The empty catch turns that into the end of the scan, keeping what
                // has been replaced so far.
                try {
                    while (i < stringBuilder.length) {
                        // Cheap bail condition
                        if (stringBuilder.getOrNull(i) == '%') {
                            val seq = CharArray(10).apply {
                                stringBuilder.getChars(i, i + 10, this, 0)
                            }

                            val seqString = String(seq)
                            if (seqString == "%%NUMBER%%") {
                                // After a replacement, i moves past the inserted span, so the
                                // span's own text is not rescanned for placeholders.
                                val spanned = spannedExtractedValues[index]
                                stringBuilder.replace(i, i + 10, spanned)
                                index++
                                i += spanned.length
                            }
                        }
                        i++
                    }
                } catch (e: IndexOutOfBoundsException) {}

                SpannedString(stringBuilder)
            } else {
                SpannedString(remainingText)
            }
        }
}
