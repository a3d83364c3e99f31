/*
 * Forwards only error and assert Timber logs to Firebase Crashlytics and drops every lower
 * priority.
 */
package quatevio

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    @SuppressLint("LogNotTimber")
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR || priority == Log.ASSERT) {
            // With a throwable, only the exception is recorded and the message is not sent;
            // without one, the message goes to the Crashlytics log.
            if (t == null) {
                FirebaseCrashlytics.getInstance().log(message)
            } else {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }
    }
}
