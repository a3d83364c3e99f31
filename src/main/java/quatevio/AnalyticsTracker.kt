/*
 * Routes app telemetry to Firebase: typed events go through trackEvent into logEvent, screen views
 * are sent as screen_view events, and one Analytics instance, taken when the object is first used,
 * serves every call.
 */
package quatevio

import android.app.Activity
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import java.util.UUID

object AnalyticsTracker {
    private val analytics: FirebaseAnalytics = Firebase.analytics

    fun trackEvent(
        eventName: AnalyticsEvent2,
        block: ParametersBuilder.() -> Unit = {}
    ) = logEvent(eventName.value, block)

    fun logEvent(
        event: String,
        block: ParametersBuilder.() -> Unit
    ) = analytics.logEvent(event, block)

    /**
     * Switches Analytics collection and Crashlytics collection together with the same flag.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
    }

    /**
     * A null activity logs nothing; otherwise only the screen's routeName goes into the bundle,
     * and the activity itself is not read.
     */
    fun logScreenView(activity: Activity?, screenName: AppScreen) {
        if (activity != null) {
            analytics.logEvent("screen_view", bundleOf("screen_name" to screenName.routeName))
        }
    }

    fun setUserId(uuid: UUID) {
        analytics.setUserId(uuid.toString())
        FirebaseCrashlytics.getInstance().setUserId(uuid.toString())
    }
}
