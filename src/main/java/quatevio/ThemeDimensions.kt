package quatevio

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The dimension the theme of this context sets for [attr] (android.R.attr.actionBarSize...), in pixels. */
fun Context.resolveDimension(@AttrRes attr: Int): Float {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return TypedValue.complexToDimension(value.data, resources.displayMetrics)
}
