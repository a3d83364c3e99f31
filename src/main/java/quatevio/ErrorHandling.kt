package quatevio

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.orange.quatevio.R
import java.net.HttpURLConnection

/**
 * Deals with the errors that are not the screen's own: a 401 ends the session (the login opens),
 * a 503 means the service is down (the unavailable screen opens); both return false. Any other
 * error returns true: the caller shows it.
 */
fun Activity.handleError(code: Int, message: String?): Boolean = when {
    code == HttpURLConnection.HTTP_UNAUTHORIZED && (this as? BaseInjectedActivity)?.requiresAuthentication() != false -> {
        restartAt("com.orange.quatevio.ui.feature.login.LoginActivity")
        false
    }
    code == HttpURLConnection.HTTP_UNAVAILABLE -> {
        restartAt("com.orange.quatevio.ui.feature.unavailable.UnavailableActivity")
        false
    }
    else -> true
}

/**
 * A fragment no longer attached has nothing to show the error on.
 */
fun Fragment.handleError(code: Int, message: String?): Boolean = activity?.handleError(code, message) ?: false

/**
 * A handled error as a toast: the connection's own text when none could be made, else the generic one.
 */
fun Fragment.showErrorToast(code: Int, message: String?) {
    if (handleError(code, message)) {
        val text = if (code == NETWORK_ERROR) R.string.state_error_description_network else R.string.common_technical_error_description
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}

// Named rather than referenced, so every screen that handles errors does not wait on these two to compile.
private fun Activity.restartAt(activityClassName: String) {
    startActivity(Intent().setClassName(this, activityClassName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
}
