/*
 * Fills the subscriptions page of the follow-list pager. It loads this profile's subscriptions
 * into the shared view model's userResult and shows a mascot empty state whose button opens the
 * dashboard. It also gives the list tag, plural count text and analytics screen that the base
 * class asks for.
 */
package com.orange.quatevio.ui.feature.profile.subscriptions

import com.orange.quatevio.R
import com.orange.quatevio.widget.StateView
import quatevio.AppScreen
import quatevio.FetchSubscriptions
import quatevio.Navigator

class ProfileSubscriptionFragment(private val navigator: Navigator) : BaseProfileFollowFragment() {

    override fun setupEmptyState(stateView: StateView) {
      stateView.apply {
        setImage(R.drawable.img_mascot_conversation)
        setTitle(R.string.profile_subscriptions_emtpy_title)
        setDescription(R.string.profile_subscriptions_emtpy_description)
        // The button opens the dashboard with "matching" only while the fragment has a context;
        // otherwise a tap does nothing.
        configureButton(buttonText = R.string.common_labels_lets_go, block = {
          this@ProfileSubscriptionFragment.context?.run {
            navigator.openDashboard(this, "matching")
          }
        })
      }
    }

  override fun loadData() {
    val repository = viewModel.repository
    // Fetches the subscriptions of the uuid parsed in onViewCreated, which runs before this call.
    viewModel.userResult.value = FetchSubscriptions(repository, uuid, repository.dispatcherProvider).execute()
  }

  override fun getListTag(): String = "followers_list"

  override fun getCountText(count: Int): String {
    // count picks the plural form and is also the format argument.
    return resources.getQuantityString(R.plurals.profile_subscriptions_count, count, count)
  }

  override fun getPageType(): AppScreen {
    // The base fragment's onCreate logs this as the screen view.
    return AppScreen.PROFILE_SUBSCRIPTIONS
  }
}
