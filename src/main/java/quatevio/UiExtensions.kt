package quatevio

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.color.MaterialColors
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The colour the theme gives [attr]. */
fun Context.resolveThemeColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, Color.BLACK)

/** These density-independent pixels in pixels. */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The language of the device, as the server tags a text's language ("fr", "en"...). */
fun getDefaultLanguage(): String = Locale.getDefault().language

/** "5 min ago", "yesterday"... relative to now. */
fun formatRelativeDate(date: Date, context: Context): String =
    DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

/** This date moved by [amount] of a [Calendar] field, e.g. add(Calendar.MINUTE, 56). */
fun Date.add(field: Int, amount: Int): Date = Calendar.getInstance().apply { time = this@add; add(field, amount) }.time

/** Days, hours and minutes from this date to [other]. */
fun Date.timeDifferenceParts(other: Date): IntArray {
    val millis = other.time - time
    return intArrayOf(
        TimeUnit.MILLISECONDS.toDays(millis).toInt(),
        (TimeUnit.MILLISECONDS.toHours(millis) % 24).toInt(),
        (TimeUnit.MILLISECONDS.toMinutes(millis) % 60).toInt()
    )
}

/** Whether this date is less than a day from now. */
val Date.isLessThanOneDay: Boolean
    get() = time - System.currentTimeMillis() < TimeUnit.DAYS.toMillis(1)

/** Pulses this placeholder while its content loads. */
fun View.startHighlight() {
    startAnimation(AlphaAnimation(1f, 0.4f).apply {
        duration = 600
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    })
}

fun View.stopHighlight() {
    clearAnimation()
}


/** [date] moved by [amount] of the calendar [field] (Calendar.YEAR...). */
fun addToDate(date: Date, field: Int, amount: Int): Date =
    Calendar.getInstance().apply {
        time = date
        add(field, amount)
    }.time

fun Date.isToday(): Boolean = DateUtils.isToday(time)

fun Date.isYesterday(): Boolean = DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)

/** Gives this text the appearance that the theme of [context] sets for [attr] (R.attr.typoBody2...). */
fun TextView.applyTextAppearance(context: Context, @AttrRes attr: Int) {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    TextViewCompat.setTextAppearance(this, value.resourceId)
}

/**
 * The controller of the nav host [viewId] holds. Found through the fragment manager, because the
 * host's view carries no controller yet while the activity is being created.
 */
fun FragmentActivity.findNavController(@IdRes viewId: Int): NavController =
    (supportFragmentManager.findFragmentById(viewId) as NavHostFragment).navController
