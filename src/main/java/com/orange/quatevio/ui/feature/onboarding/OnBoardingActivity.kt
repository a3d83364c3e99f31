package com.orange.quatevio.ui.feature.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.ActivityOnBoardingBinding
import quatevio.OnBoardingViewModel
import quatevio.observe
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class OnBoardingActivity : BaseInjectedActivity() {

    //region setup

    private val viewModel: OnBoardingViewModel by viewModels { viewModelFactory }
    /**
     * Binding is only touched on the main thread, so no lazy locking is needed. It is inflated on
     * first access in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityOnBoardingBinding.inflate(layoutInflater) }

    //endregion

    //region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this, AppScreen.ON_BOARDING)
        handleEvents()
    }

    //endregion

    //region private function

    private fun handleEvents() {
        observe(viewModel.navigateToMain) {
            it.handle("") { openMainActivity() }
        }
    }

    private fun openMainActivity() {
        // The chosen direction has opened the dashboard on its tab. Finishing removes onboarding
        // from the back stack, so Back from the main screen does not return here.
        finish()
    }

    override fun isInjectionEnabled(): Boolean = false

    //endregion
}
