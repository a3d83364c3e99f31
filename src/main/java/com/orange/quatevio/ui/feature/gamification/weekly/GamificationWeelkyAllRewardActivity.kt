/*
 * Hosts the weekly all-reward fragment and returns RESULT_OK to its caller however it is left. The
 * intent extras become the fragment arguments, so the launcher must supply the weekly extra that
 * the fragment requires.
 */
package com.orange.quatevio.ui.feature.gamification.weekly

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import quatevio.BaseInjectedActivity
import com.orange.quatevio.databinding.GamificationWeeklyAllRewardBinding

/**
 * Weekly all reward activity
 */
class GamificationWeelkyAllRewardActivity : BaseInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GamificationWeeklyAllRewardBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        supportFragmentManager.commit {
            replace<GamificationWeeklyAllRewardFragment>(
                containerViewId = binding.fragmentContainerView.id,
                tag = GamificationWeeklyAllRewardFragment::class.simpleName,
                args = intent.extras
            )
        }
    }

    override fun isInjectionEnabled() = false
    /**
     * Up goes through onBackPressed, so it gives the same result as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Back does not just close the screen. It reports RESULT_OK, like the fragment's button.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

}
