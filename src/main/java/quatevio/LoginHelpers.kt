package quatevio

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.ktx.ParametersBuilder

/** The login's outcome as analytics records it ("fail", "network_error"...). */
class LoginEvent(private val status: String) : (ParametersBuilder) -> Unit {
    override fun invoke(params: ParametersBuilder) {
        params.param("status", status)
    }
}

/** The e-mail step's failure as analytics records it. */
class LoginErrorEvent(private val status: String) : (ParametersBuilder) -> Unit {
    override fun invoke(params: ParametersBuilder) {
        params.param("status", status)
    }
}

object LoginSuccessEvent : (ParametersBuilder) -> Unit {
    override fun invoke(params: ParametersBuilder) {
        params.param("status", "success")
    }
}

fun String.styleUnderlined(): CharSequence =
    SpannableString(this).apply { setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

/** Whether a spoken-feedback service (TalkBack...) is on. */
fun Context.isAccessibilityEnabled(): Boolean =
    (getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isTouchExplorationEnabled

/** Shown under the dialog class's name, the tag the screens look it up by. */
fun <T : DialogFragment> showErrorDialog(type: Class<T>, dialog: T, fragmentManager: FragmentManager) {
    dialog.show(fragmentManager, type.simpleName)
}
