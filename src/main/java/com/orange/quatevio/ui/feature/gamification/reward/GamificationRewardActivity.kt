/*
 * Shows the reward fragment, fed with the launching intent's extras. It reports RESULT_OK to the
 * caller however the user leaves, because up and back both end in setResult before finish.
 */
package com.orange.quatevio.ui.feature.gamification.reward

import android.os.Bundle
import com.orange.quatevio.databinding.ActivityGamificationRewardBinding
import quatevio.BaseInjectedActivity

class GamificationRewardActivity : BaseInjectedActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityGamificationRewardBinding.inflate(layoutInflater) }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // intent.extras become the fragment's arguments, which is where the fragment looks up its
        // badge.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainerView.id, GamificationRewardFragment::class.java,
                intent.extras, GamificationRewardFragment::class.java.simpleName
            )
            .commit()
    }
}
