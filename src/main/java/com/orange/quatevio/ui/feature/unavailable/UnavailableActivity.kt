/*
 * Shows an unavailable-service screen that asks the view model to refresh the status on open and
 * again from a retry button. It leaves for the login screen as soon as the observed value is
 * anything other than HTTP 503.
 */
package com.orange.quatevio.ui.feature.unavailable

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.login.LoginActivity
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.MainViewModel
import com.orange.quatevio.databinding.UnavailableBinding
import quatevio.observe

class UnavailableActivity : BaseInjectedActivity() {
    private val viewModel: MainViewModel by viewModels { viewModelFactory }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { UnavailableBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        viewModel.run {
            // The refresh runs in the view model's scope, so it is tied to the view model rather
            // than to this activity instance.
            viewModelScope.launch {
                refreshStatus()
            }
        }

        binding.stateView.configureButton(HttpURLConnection.HTTP_UNAVAILABLE, R.string.state_error_button) {
            viewModel.viewModelScope.launch {
                viewModel.refreshStatus()
            }
        }

        AnalyticsTracker.logScreenView(this, AppScreen.UNAVAILABLE)

        observe(viewModel.unreadCount) {
            // Any value but 503, for example 200, means the service is back, so login is launched
            // and this screen is finished; 503 keeps the user here to retry.
            if (it != HttpURLConnection.HTTP_UNAVAILABLE) {
                //go to login
                LoginActivity.createIntent(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }.let {
                    startActivity(it)
                }
                finish()
            }
        }

    }

    override fun isInjectionEnabled() = false
}
