package quatevio

import android.content.Context
import android.text.format.DateUtils
import android.text.util.Linkify
import android.widget.TextView
import java.util.Date

/** A content's text, with its web addresses made links. */
fun TextView.bindText(text: String) {
    setText(text)
    Linkify.addLinks(this, Linkify.WEB_URLS)
}

/** When the moderator held the content back: its day and time, in the device's own format. */
fun Date.formatModerationDate(context: Context): String =
    DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
