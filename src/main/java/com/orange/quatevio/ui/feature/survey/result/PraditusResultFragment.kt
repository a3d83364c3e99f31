/*
 * Shows the archetype chosen by the activity's slug extra and then sends the user onward.
 * onActivityCreated starts the load and observes two results. The archetype result fills the views
 * and, unless the questionnaire has already ended, asks for the user's style to be updated. The
 * user result sets user and dataLoaded. continueFlow is started by the validate button or by back;
 * if it runs before data is ready, finishRequested lets the user observer run it again once
 * loading settles.
 */
package com.orange.quatevio.ui.feature.survey.result

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.chip.Chip
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentPraditusResultBinding
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.ArchetypeRetryAction
import quatevio.ArchetypeViewModel
import quatevio.Navigator
import quatevio.ResultArchetypeAction
import quatevio.StateRetryAction2
import quatevio.LocalVaultWrapper2
import quatevio.loadUrl
import quatevio.observeResult
import quatevio.handleError
import quatevio.viewBinding

class PraditusResultFragment(
        private val navigator: Navigator,
        private val sharedPreferencesManager: LocalVaultWrapper2
) : InjectingBaseFragment() {

    /**
     * Empty string when the activity, its intent, its extras or the key is missing.
     */
    internal val slug: String by lazy {
        activity?.intent?.extras?.getString("EXTRA_SLUG") ?: ""
    }

    internal val archetypeViewModel: ArchetypeViewModel by viewModels { viewModelFactory }
    /**
     * Set before continueFlow so that a request made while loading resumes when the user result
     * arrives.
     */
    var finishRequested:Boolean = false
    var dataLoaded = false
    private var user:User? = null
    var questionnaireEnded = false
    /**
     * Replaced from the intent in onActivityCreated; true is also the fallback there.
     */
    private var showProfileOnEnd = true

    // View bindings
    private val binding by viewBinding(FragmentPraditusResultBinding::bind)
    internal var archetype: Archetype? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity,AppScreen.SURVEY_RESULT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_praditus_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnValidate.setOnClickListener{
            finishRequested = true
            continueFlow()
        }
    }



    /**
     * Decision order: if the questionnaire ended, go to matching and finish. Otherwise, if nothing
     * is loaded yet, only the loading view shows and the flow waits. Once loaded with a user, open
     * the profile or go to matching depending on showProfileOnEnd. Once loaded without a user,
     * which happens after a handled error, show an error with a retry action instead of leaving.
     */
    fun continueFlow(){
        if(questionnaireEnded){
            context?.let { ctx ->
                navigator.navigate(ctx,"matching")
            }
            activity?.finish()
        }else{
            if(dataLoaded){
                context?.let { ctx ->
                    if(user != null){
                        if(showProfileOnEnd)navigator.openProfile(ctx,true)
                        else navigator.navigate(ctx,"matching")
                        activity?.finish()
                    }else{
                        binding.root.showError(ResultArchetypeAction(this))
                    }
                }
            }else{
                binding.root.showLoading()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        archetypeViewModel.loadArchetype(slug)

        observeResult(archetypeViewModel.archetypeLiveData,
        {
           binding.root.showContent()
        },
        {
           binding.root.showLoading()
        },
        { archetype ->
            if (archetype != null) {
                this@PraditusResultFragment.archetype = archetype
                binding.txtName.text = archetype.title
                binding.imgArtifact.loadUrl(archetype.imageUrl)
                binding.txtShortDescription.text = archetype.shortDescription
                binding.txtDescription.text = archetype.description

                val tags = archetype.qualifiers
                tags?.run {
                    // Null qualifiers are skipped, and each remaining one becomes a chip with a
                    // leading hash, for example calm becomes #calm.
                    for (tag in filterNotNull()) {
                            binding.chipGroupTags.addView(Chip(context, null).also {
                                it.text = TextUtils.concat("#",tag)
                            })
                    }
                }

                // Refreshed from storage at this point; when not yet ended, the style update is
                // sent with an Archetype built from the id alone, and its outcome arrives through
                // userLiveData.
                questionnaireEnded = sharedPreferencesManager.get("praditus_questionnaire_ended",false)
                if(!questionnaireEnded)archetypeViewModel.updateUserStyle(Archetype(archetype.id))
            }
        },
        { stateCode, message->
           if(handleError(stateCode, message)){
               binding.root.showError(StateRetryAction2(this, stateCode))
           }
        })

        // On success, this observer stores the user, marks data as loaded and saves the ended
        // flag, then resumes continueFlow if validation was requested during loading.
        observeResult(archetypeViewModel.userLiveData, hideLoading = { binding.root.showContent() }, onLoading = {
            binding.root.showLoading()
        }, onSuccess = { user ->
            this.user = user
            dataLoaded = true
            // the questionnaire counts as ended once the user's style is saved
            sharedPreferencesManager.put("praditus_questionnaire_ended",true)
            if(finishRequested)continueFlow()
        }, onError = {stateCode,
                         message->
            if(handleError(stateCode, message)){
                // Marked as loaded even though user stays null, so a pending or later continueFlow
                // shows the error rather than waiting on the loading view.
                dataLoaded = true
                binding.root.showError(ArchetypeRetryAction(this, stateCode))
                if(finishRequested)continueFlow()
            }

        })
        // Falls back to true when there is no activity or the extra is absent; true also switches
        // the button label to the profile-enrichment text.
        showProfileOnEnd = activity?.intent?.getBooleanExtra("com.orange.quatevio.ui.feature.survey.EXTRA_SHOW_PROFILE_ON_END",true) ?: true
        if(showProfileOnEnd)binding.btnValidate.text = getString(R.string.praditus_first_result_enrich_profile)
    }
}
