/*
 * Parses the incoming intent into a route for ShareRedirectViewModel and reacts to the view
 * model's events. Navigation items go to the injected Navigator, a dismiss finishes and removes
 * the task, and a retry reruns the Google Play services check. That check runs on every resume:
 * success tells the view model to proceed, a fixable error shows the recovery dialog, and any
 * other result closes the task.
 */
package com.orange.quatevio.ui.feature.share

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.GooglePlayServicesUtilLight
import javax.inject.Inject
import quatevio.*

class ShareRedirectActivity : BaseInjectedActivity() {

    @Inject lateinit var viewModelFactory2: Navigator

    private val viewModel by viewModels<ShareRedirectViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val shared = IntentRoute.fromIntent(intent)

        // Set in onCreate, so the shared data is in place before onResume can post
        // installProcessStarted.
        viewModel.sharedData.value = shared

        observeEvent(viewModel.doAppUpdate) { item -> viewModelFactory2.navigate(this, item) }
        observeEvent(viewModel.doUpdate) { item -> viewModelFactory2.navigate(this, item) }
        observeEvent(viewModel.doOpen) { item -> viewModelFactory2.navigate(this, item) }
        observeEvent(viewModel.dismissDialog) { finishAndRemoveTask() }
        observeEvent(viewModel.retry) {
            onResume()
        }
    }

    override fun onResume() {
        super.onResume()

        val result = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        when {
            result == ConnectionResult.SUCCESS -> viewModel.installProcessStarted.postValue(Unit)
            GooglePlayServicesUtilLight.isUserRecoverableError(result) -> {
                GoogleApiAvailability.getInstance()
                    .getErrorDialog(this, result, 1, null)
                    ?.apply {
                        // The dialog is not cancelable, so it can only be left through its own
                        // action. Returning from the recovery screen resumes this activity and
                        // repeats the check. If getErrorDialog returns null, nothing is shown.
                        setCancelable(false)
                    }?.show()
            }
            else -> {
                finishAndRemoveTask()
            }
        }
    }
}
