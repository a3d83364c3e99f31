/*
 * Launches the app: it logs the open, passes the notification and route parsed from the launching
 * intent to SplashViewModel, then reacts to that view model's LiveData. Both state and result
 * forward their content to NotificationViewModel. Input opens the chosen destination, and refresh
 * either re-arms the trigger or falls back to onboarding; both navigations finish this activity.
 * onResume checks Google Play services first and posts questionnaireTrigger only when that check
 * succeeds, so the inputs set in onCreate are in place before the view model is triggered.
 */
package com.orange.quatevio.ui.feature.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.EmptyCase
import quatevio.IntentRoute
import quatevio.QuatevioNotification
import quatevio.Navigator
import quatevio.NotificationPayload
import quatevio.NotificationViewModel
import quatevio.PlayServicesVersion
import quatevio.SplashViewModel
import quatevio.observe
import quatevio.setNotification

class SplashScreenActivity : BaseInjectedActivity() {
    @Inject
    lateinit var navigator: Navigator

    private val appViewModel: NotificationViewModel by viewModels { viewModelFactory }

    private val splashViewModel: SplashViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(this, AppScreen.SPLASH_SCREEN)
        AnalyticsTracker.logEvent("app_open") { }

        ViewCompat.setImportantForAccessibility(window.decorView, 2)

        val notification = QuatevioNotification.parseNotification(intent, "", "")
        // A missing notification becomes EmptyCase rather than null, so the view model always
        // receives a value.
        splashViewModel.notification.value =
            if (notification == null) EmptyCase else NotificationPayload(notification)
        splashViewModel.route.value = IntentRoute.fromIntent(intent)

        observe(splashViewModel.state) { event ->
            event.handle("") { content ->
                appViewModel.setNotification(content)
            }
        }

        observe(splashViewModel.result) { event ->
            event.handle("") { content ->
                appViewModel.setNotification(content)
            }
        }

        observe(splashViewModel.input) { event ->
            event.handle("") { route ->
                navigator.openSplashNavigationAction(this, route)
                // Finishing removes the splash from the back stack, so Back from the destination
                // does not return here.
                finish()
            }
        }

        observe(splashViewModel.refresh) { event ->
            event.handle("") { refresh ->
                if (refresh) {
                    // A true refresh asks the view model to fire its trigger again; only false
                    // leads to onboarding.
                    splashViewModel.setRefreshTrigger()
                } else {
                    navigator.openOnBoarding(this, null, null)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val googleApi = GoogleApiAvailability.getInstance()
        val status = googleApi.isGooglePlayServicesAvailable(this, PlayServicesVersion.MIN_VERSION)
        if (status != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(status)) {
                // If no dialog is returned, the method returns without showing anything or
                // finishing, which leaves the splash open.
                val dialog = googleApi.getErrorDialog(this, status, 1, null) ?: return
                dialog.setCancelable(false)
                dialog.show()
            } else {
                // When the user cannot resolve the error, the splash closes.
                finish()
            }
        } else {
            splashViewModel.questionnaireTrigger.postValue(Unit)
        }
    }

    override fun isInjectionEnabled(): Boolean {
        return false
    }
}
