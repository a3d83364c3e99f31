/*
 * Resolves theme color attributes through MaterialColors.
 */
package quatevio

import android.content.Context
import android.view.View
import androidx.annotation.AttrRes
import com.google.android.material.color.MaterialColors

/** The color the theme gives [attr]. */
fun Context.resolveColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, 0)

/**
 * Unlike the Context version, which falls back to 0, this throws when the attribute doesn't
 * resolve.
 */
fun View.resolveColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr)
