/*
 * Lists archetypes loaded by StyleViewModel, and when one is tapped saves it on the user through
 * UserViewModel. When that update succeeds, the returned archetype is put into the hosting
 * activity's intent and the activity finishes with RESULT_OK. onViewCreated reads the incoming
 * archetype and builds the adapter before onActivityCreated registers the observers and starts the
 * fetch, so onSuccess can mark the preselected item. Both the load and the update failures show an
 * error view with a retry action.
 */
package com.orange.quatevio.ui.feature.profile.style

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentProfileStyleBinding
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.AddHobbyState
import quatevio.ArchetypeListAdapter
import quatevio.ArchetypeListener
import quatevio.GridSpacingItemDecoration
import quatevio.LocalVaultWrapper2
import quatevio.RetryCallback
import quatevio.StyleStateViewRetryHandler
import quatevio.StyleViewModel
import quatevio.UserViewModel
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observeResult
import quatevio.setItemDecoration
import quatevio.viewBinding

class ProfileStyleFragment(
    private val sharedPreferencesManager: LocalVaultWrapper2
) : InjectingBaseFragment() {

    private val binding by viewBinding(FragmentProfileStyleBinding::bind)

    private var profileStyleAdapter by autoCleared<ArchetypeListAdapter>()

    /**
     * Kept so that the retry after a failed update resends the same choice.
     */
    private var selectedArchetype: Archetype? = null
    private var initialArchetype: Archetype? = null
    private val styleViewModel: StyleViewModel by viewModels { viewModelFactory }
    private val userViewModel: UserViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.PROFILE_STYLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_profile_style, container, false)

    private val styleListener = object : ArchetypeListener {
        // The style picked is saved on the profile; the update's answer closes the screen
        override fun onClickStyle(position: Int) {
            // The position indexes the adapter's current list, so the item picked is the one the
            // list showed when it was tapped.
            selectedArchetype = profileStyleAdapter.currentList[position]
            userViewModel.updateUser(AddHobbyState(archetype = selectedArchetype))
        }
    }

    private fun finishWithArchetype(archetype: Archetype?) {
        activity?.let {
            // This uses the same extra key that onViewCreated reads, so the result carries the
            // archetype under the key the screen was opened with. A null archetype is stored as a
            // null extra.
            it.intent?.putExtra("com.orange.quatevio.ui.feature.profile.style.EXTRA_STYLE_ARCHETYPE", archetype)
            it.setResult(Activity.RESULT_OK, activity?.intent)
            it.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must be read before onSuccess runs, because onSuccess compares each loaded item's
        // id against it.
        initialArchetype = activity?.intent?.getParcelableExtra("com.orange.quatevio.ui.feature.profile.style.EXTRA_STYLE_ARCHETYPE")

        profileStyleAdapter = ArchetypeListAdapter(styleListener)

        binding.recyclerStyles.apply {
            adapter = profileStyleAdapter
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(GridSpacingItemDecoration(context, 16, 1))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callbacks are passed by position, so their order matters: hide, then show, then
        // success, then error.
        observeResult(
            styleViewModel.archetypeLiveData,
            ::hideLoading,
            ::showLoading,
            ::onSuccess,
            ::onError
        )


        // No hide callback is passed here, so the loading state stays until the activity finishes
        // or an error view replaces it.
        observeResult(
            userViewModel.userUpdateState,
            onLoading = ::showLoading,
            onSuccess = ::onSuccessUpdateUser,
            onError = ::onErrorUpdateUser
        )


        // The fetch starts only after both observers are registered.
        styleViewModel.fetchUserArchetypes()
    }

    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun onSuccess(data: List<Archetype>?) {

        // Mark the archetype passed in by the activity as selected
        data?.firstOrNull { it.id == initialArchetype?.id }?.apply {
            selected = true
        }

        data?.let {
            // user already finished the questionnaire
            if(it.firstOrNull() != null){
                sharedPreferencesManager.put("praditus_questionnaire_ended", true)
                sharedPreferencesManager.put("praditus_questionnaire_started", true)
            }
        }


        profileStyleAdapter.submitList(data, null)
    }

    private fun onError(errorCode: Int, errorMsg: String) {
        // The error view is shown only when handleError returns true. Otherwise the view stays in
        // whatever state it was in.
        if (handleError(errorCode, errorMsg)) {
            binding.root.showError(
                StyleStateViewRetryHandler(
                    this,
                    errorCode
                )
            )
        }
    }

    /**
     * Re-runs the archetype fetch. Its result goes through the same observer registered in
     * onActivityCreated.
     */
    fun loadPageAction() = styleViewModel.fetchUserArchetypes()

    private fun onSuccessUpdateUser(data: User?) {
        // The activity finishes even when data is null, and the result then carries a null
        // archetype.
        finishWithArchetype(data?.archetype)
    }

    private fun onErrorUpdateUser(errorCode: Int, errorMsg: String) {
        if (handleError(errorCode, errorMsg)) {
            // The retry resends the update with the archetype that was last tapped.
            binding.root.showError(RetryCallback { userViewModel.updateUser(AddHobbyState(archetype = selectedArchetype)) })
        }
    }

}
