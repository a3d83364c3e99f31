/*
 * Extensions for screens: showing and hiding the soft keyboard, resetting a list's decoration,
 * tinting and describing menu items, and formatting dates. The activity and fragment keyboard
 * helpers only choose which view to use and then hand off to the View versions, which talk to the
 * input method manager.
 */
package quatevio

import android.app.Activity
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hiding needs only the window token, so any view attached to the window works, not just the one
 * being edited.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * With nothing focused, the decor view's token stands in, so the call still reaches the window.
 */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}

/**
 * A fragment that is not attached to an activity does nothing here.
 */
fun Fragment.hideKeyboard() {
    activity?.hideKeyboard()
}

fun View.showKeyboard() {
    // Focus is requested first because the keyboard is shown for the view that holds it.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Only the activity's focused view is used; with no activity or nothing focused, no keyboard is
 * shown.
 */
fun Fragment.showKeyboard() {
    activity?.currentFocus?.showKeyboard()
}

/**
 * Replaces the decorations the list already has, so setting up the same list again does not add
 * the spacing twice.
 */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) {
    // Removing index 0 until the count is zero clears every decoration (two become one, then none)
    // before the new one is added.
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
    addItemDecoration(decoration)
}

fun MenuItem.tint(context: Context, @ColorRes colorRes: Int = android.R.color.white) {
    MenuItemCompat.setIconTintList(this, ContextCompat.getColorStateList(context, colorRes))
}

fun MenuItem.setA11yDescription(text: CharSequence) {
    MenuItemCompat.setContentDescription(this, text)
}

/**
 * Patterns for SimpleDateFormat: HH is the 24-hour clock and MMMM is the full month name.
 */
enum class DatePattern(val pattern: String) {
    HOUR_MINUTE("HH:mm"),
    DAY_MONTH("dd/MM"),
    DAY_MONTH_YEAR("dd/MM/yyyy"),
    DAY_MONTH_FULL("d MMMM")
}

/**
 * A new formatter is made on each call, so no formatter is shared, and it uses the device's
 * default locale at call time.
 */
fun Date.formatDate(pattern: DatePattern): String = SimpleDateFormat(pattern.pattern, Locale.getDefault()).format(this)

fun Date.formatDate(context: Context): String = android.text.format.DateFormat.getMediumDateFormat(context).format(this)

/**
 * A search screen takes the keyboard while it shows, as its sibling with suggestions does on resume.
 */
fun Fragment.subscribeToEvents() = showKeyboard()

/**
 * The counterpart of subscribeToEvents: the keyboard is hidden through the activity's focused view
 * or its decor view.
 */
fun Fragment.unsubscribeFromEvents() = hideKeyboard()
