/*
 * Reacts to each navigation change in the dashboard. A deep-link launch while the stored connected
 * flag is false goes to the activity's error handler, the options menu is rebuilt, and bottom-bar
 * destinations are logged to analytics by screen name.
 */
package quatevio

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity

class DashboardNavListener (val activity: DashboardActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The navigation library puts the launching deep-link Intent under this argument key, so
        // this check runs only for deep-link arrivals.
        arguments?.get("android-support-nav:controller:deepLinkIntent")?.let {
            if (it is Intent) {
                activity.sharedPreferencesManager.let { prefs ->
                    if (!prefs["user_connected", false]) {
                        activity.handleError(401, "")
                    }
                }
            }
        }
        activity.invalidateOptionsMenu()
        // The when yields a screen name, or null for other destinations, which skips the event;
        // matching clears style selections first.
        when (destination.id) {
            R.id.matchingFragment -> {
                activity.styleViewModel.clearAllSelections()
                "matching"
            }
            R.id.chatFragment -> "chat"
            R.id.newsFragment -> "news_feed"
            R.id.stylesFragment -> "styles"
            else -> null
        }?.let { screenName ->
            AnalyticsTracker.trackEvent(AnalyticsEvent2.BOTTOM_BAR) { param("name", screenName) }
        }
    }
}
