package quatevio

import android.util.Patterns

/** Finds the web link a news text carries. */
object LinkExtractor {

    /** The first web address in [text], or null when there is none. */
    fun extractUrl(text: String): String? =
        Patterns.WEB_URL.matcher(text).takeIf { it.find() }?.group()
}
