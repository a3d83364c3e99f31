/*
 * Hosts the survey result screen. It installs the injected fragment factory before inflating its
 * layout, so the result fragment declared in that layout can be built, then logs the screen view.
 * A back press is passed to the result fragment, which treats it like validation; super is never
 * called, so back does not close the activity by itself.
 */
package com.orange.quatevio.ui.feature.survey.result

import android.os.Bundle
import androidx.fragment.app.FragmentFactory
import com.orange.quatevio.R
import javax.inject.Inject
import com.orange.quatevio.databinding.ActivityPraditusResultBinding
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseInjectedActivity
import quatevio.LocalVaultWrapper2

class PraditusResultActivity: BaseInjectedActivity() {

    @Inject
    lateinit var sharedPreferencesManager: LocalVaultWrapper2

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    private val binding:ActivityPraditusResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPraditusResultBinding.inflate(layoutInflater)
    }

    /**
     * Read from storage only on first access, defaulting to false when the key is absent, so
     * changes made later while this activity lives are not seen here.
     */
    private val questionnaireEnded by lazy {
        sharedPreferencesManager.get("praditus_questionnaire_ended",false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's result fragment takes constructor arguments
        supportFragmentManager.fragmentFactory = fragmentFactory
        setContentView(binding.root)
        AnalyticsTracker.logScreenView(this,AppScreen.SURVEY_RESULT)
    }

    /**
     * When no result fragment is found, the back press is ignored.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.praditus_result_fragment)
        if(fragment is PraditusResultFragment){
            // back acts like the validate button
            fragment.finishRequested = true
            fragment.continueFlow()
        }
    }

    /**
     * Depends on the stored flag captured by the lazy property above.
     */
    override fun isInjectionEnabled(): Boolean {
        return questionnaireEnded
    }
}
