/*
 * A click passes the stored UserName to the optional listener, toString gives the name with a
 * leading @, and drawing switches the text to the roboto_medium font.
 */
package quatevio

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.orange.quatevio.R
import com.orange.quatevio.util.span.UserName

/**
 * Handles the clickable @UserName text link for a CharSequence.
 */
class UserNameClickableSpan(
    private val context: Context,
    private val userName: UserName,
    private val listener: UserLinkClickListener?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // With a null listener, a click does nothing.
        listener?.onUserNameClick(userName)
    }

    override fun toString() = buildString {
        append('@')
        append(userName.name)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first keeps ClickableSpan's link colour and underline before the typeface
        // is replaced.
        super.updateDrawState(ds)
        ds.typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
    }
}
