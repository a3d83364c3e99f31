/*
 * Turns an incoming Android Intent into an IntentRoute by looking at its action. View intents with
 * a news path become NewsRoute, and plain-text shares become PostNewsAction. Anything unrecognised
 * or incomplete resolves to NullObjectValue.
 */
package quatevio

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.orange.quatevio.data.remote.model.PostNews
import java.util.UUID

sealed class IntentRoute {

    companion object {

        @JvmStatic
        fun fromIntent(intent: Intent): IntentRoute {
            // Unknown or null actions fall through to NullObjectValue.
            return when (intent.action) {
                Intent.ACTION_VIEW -> {
                    // Deep link paths look like "news/<uuid>"
                    val path = intent.data?.path?.drop(1)?.split("/")

                    // The leading slash is dropped before splitting, so a path such as "/news/x"
                    // yields ["news", "x"]; an intent with no data or path gives null and lands in
                    // the else branch.
                    if (path?.get(0) == "news") {
                        // A missing id segment, or an id UUID.fromString cannot parse,
                        // falls back to NullObjectValue.
                        path?.getOrNull(1)?.let { runCatching { UUID.fromString(it) }.getOrNull() }?.let { NewsRoute(it) }
                            ?: NullObjectValue
                    } else {
                        NullObjectValue
                    }
                }
                // The MIME type is compared exactly for text, while images match any subtype by
                // prefix.
                Intent.ACTION_SEND -> when {
                    "text/plain" == intent.type -> {
                        // A share without an EXTRA_TEXT string produces NullObjectValue rather
                        // than an empty post.
                        intent.getStringExtra(Intent.EXTRA_TEXT)
                            ?.let { PostNewsAction(PostNews(it)) } ?: NullObjectValue
                    }
                    intent.type?.startsWith("image/") == true -> {
                        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { NullObjectValue }
                            ?: NullObjectValue
                    }
                    else -> {
                        NullObjectValue
                    }
                }
                Intent.ACTION_SEND_MULTIPLE
                    -> when {
                    intent.type?.startsWith("image/") == true -> {
                        intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
                            ?.let { NullObjectValue }
                            ?: NullObjectValue
                    }
                    else -> NullObjectValue
                }
                else -> NullObjectValue
            }
        }
    }
}
