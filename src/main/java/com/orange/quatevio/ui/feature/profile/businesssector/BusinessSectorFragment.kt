/*
 * Lists business sectors and saves the one the user taps to the user's profile. sectorsViewModel
 * supplies the sectors, and userViewModel reports the profile update. Both results are observed
 * with the same loading handlers, so either request switches the root layout between loading,
 * content, empty and error. A tap goes through SelectorListener, which keeps the sector and asks
 * for the update. A successful update writes the sector into the activity's intent under
 * BUSINESS_SECTOR_EXTRA, returns RESULT_OK and finishes the activity.
 */
package com.orange.quatevio.ui.feature.profile.businesssector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BaseActivity
import quatevio.BusinessSelectorAdapter
import com.orange.quatevio.databinding.FragmentProfileBusinessSectorBinding
import quatevio.ItemDecorationDivider
import quatevio.AddHobbyState
import quatevio.BusinessSectorViewModel
import quatevio.RetryCallback
import quatevio.UserViewModel
import quatevio.setItemDecoration
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observeResult
import quatevio.viewBinding

class BusinessSectorFragment : InjectingBaseFragment() {

    private val binding: FragmentProfileBusinessSectorBinding by viewBinding(FragmentProfileBusinessSectorBinding::bind)

    private val userViewModel: UserViewModel by viewModels { viewModelFactory }
    private val sectorsViewModel: BusinessSectorViewModel by viewModels { viewModelFactory }

    /**
     * A new adapter is created in each onViewCreated, so it always belongs to the current view.
     */
    private var adapterBusiness: BusinessSelectorAdapter by autoCleared()
    /**
     * A single listener lives as long as the fragment and is handed to every adapter created for a
     * new view.
     */
    private val selectorListener = SelectorListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.PROFILE_BUSINESS_SECTOR)
    }

    /**
     * This inflated layout is the view that binding binds to.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_profile_business_sector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        adapterBusiness = BusinessSelectorAdapter(selectorListener)

        binding.recyclerBusinessSector.apply {
            adapter = adapterBusiness
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(ItemDecorationDivider(context, DividerItemDecoration.VERTICAL, 16))
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This re-runs the activity's onPrepareOptionsMenu, which makes the suggest item visible
        // while this list is the current destination.
        activity?.invalidateOptionsMenu()
        (activity as? BaseActivity)?.supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            title = getString(R.string.profile_business_sector)
        }

        observeResult(sectorsViewModel.sectors, ::hideLoading, ::showLoading, ::onSuccess, ::onError)
        observeResult(userViewModel.userUpdateState, ::hideLoading, ::showLoading, ::onSuccessUpdateUser, ::onErrorUpdateUser)
        // A new fetch starts each time this callback runs, after both observers are in place.
        sectorsViewModel.fetchSectors()
    }

    private fun onSuccess(businessSector: List<BusinessSector>?) {
        // A null or empty list shows the empty state and leaves the adapter's current list
        // untouched.
        if (businessSector == null || businessSector.isEmpty()) {
            binding.root.showEmpty()
        } else {
            adapterBusiness.submitList(businessSector, null)
        }
    }

    private fun onSuccessUpdateUser(user: User?) {
        // The activity's own launch intent is reused as the result, and a null user puts a null
        // extra.
        activity?.intent?.putExtra(BUSINESS_SECTOR_EXTRA, user?.businessSector)
        activity?.setResult(Activity.RESULT_OK, activity?.intent)
        activity?.finish()
    }

    private fun onError(code: Int, errorMessage: String) {
        // The retry view appears only when handleError returns true.
        if (handleError(code, errorMessage)) {
            binding.root.showError(RetryCallback { sectorsViewModel.fetchSectors() })

        }
    }

    private fun onErrorUpdateUser(code: Int, errorMessage: String) {
        if (handleError(code, errorMessage)) {
            // The retry resends the last tapped sector, which is kept in the businessSector field.
            binding.root.showError(RetryCallback { userViewModel.updateUser(AddHobbyState(businessSector = businessSector)) })
        }
    }

    private fun showLoading() {
        binding.root.showLoading()
    }

    private fun hideLoading() {
        // Flag the layout as loaded before switching it to state 1
        binding.root.apply {
            showContent(forceRender = true)
        }
    }

    companion object {
        const val BUSINESS_SECTOR_EXTRA = "com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorFragment.BUSINESS_SECTOR_EXTRA"
    }

    /**
     * Holds null until a row is tapped, and is overwritten on every tap before the update request
     * is sent.
     */
    private var businessSector: BusinessSector? = null

    inner class SelectorListener : BusinessSelectorAdapter.BusinessSelectorListener {
        override fun onClick(businessSector: BusinessSector?) {
            // The update's answer closes the screen with the sector saved
            this@BusinessSectorFragment.businessSector = businessSector
            userViewModel.updateUser(AddHobbyState(businessSector = businessSector))
        }
    }
}
