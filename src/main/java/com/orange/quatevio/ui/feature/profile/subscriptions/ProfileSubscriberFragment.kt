/*
 * Subscribers page: it fills the base fragment's hooks so the list loads the subscribers of the
 * profile UUID. Its empty state offers a button to the dashboard, and the count text comes from a
 * plural resource.
 */
package com.orange.quatevio.ui.feature.profile.subscriptions

import com.orange.quatevio.R
import com.orange.quatevio.widget.StateView
import quatevio.AppScreen
import quatevio.FetchSubscribers
import quatevio.Navigator

class ProfileSubscriberFragment(private val navigator: Navigator) : BaseProfileFollowFragment() {

    override fun setupEmptyState(stateView: StateView) {
        stateView.apply {
          setImage(R.drawable.img_mascot_conversation)
          setTitle(R.string.profile_subscribers_empty_title)
          setDescription(R.string.profile_subscribers_empty_description)
          configureButton(buttonText = R.string.common_labels_lets_go, block = {
            this@ProfileSubscriberFragment.context?.let {
              navigator.openDashboard(it, "matching")
            }
          })
        }
    }

    override fun loadData() {
        val repository = viewModel.repository
        // Runs with the view model's repository and its dispatcher provider; whatever execute
        // returns goes into userResult, whose refresh the activity invokes when this page is
        // selected.
        viewModel.userResult.value = FetchSubscribers(repository, uuid, repository.dispatcherProvider).execute()
    }

    override fun getListTag() = "following_list"

    override fun getCountText(count: Int): String {
        // count is passed twice: once to pick the plural form and once as the format argument.
        return resources.getQuantityString(R.plurals.profile_subscribers_count, count, count)
    }

    override fun getPageType(): AppScreen {
        return AppScreen.PROFILE_SUBSCRIBERS
    }
}
