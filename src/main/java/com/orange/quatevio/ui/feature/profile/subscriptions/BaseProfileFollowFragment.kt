/*
 * Base screen for a profile's follow lists: it reads the profile UUID from the host activity's
 * intent, connects a list adapter to the RecyclerView, and hands itself to observer objects for
 * the view model's user list, loading state, user status and update result. Only then does it call
 * the subclass's loadData. A follow tap goes from FollowClickListener, through a confirmation
 * dialog when unfollowing, to viewModel.followUser. onFollowStateChanged turns a finished change
 * into a snackbar, a view-model update and a row refresh. Subclasses supply the data source, empty
 * state, analytics screen, list tag and count text.
 */
package com.orange.quatevio.ui.feature.profile.subscriptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.databinding.FragmentProfileSubscriptionBinding
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import com.orange.quatevio.ui.feature.user.UserDetailActivity
import com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity.Companion.EXTRA_UUID
import com.orange.quatevio.widget.StateView
import java.util.UUID
import quatevio.AnalyticsEvent2
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.FollowFragmentObserver
import quatevio.FollowLoadingObserver
import quatevio.FollowUpdateObserver
import quatevio.ItemDecorationDivider
import quatevio.ProfileFollowCallback
import quatevio.ProfileSubscriptionAdapter
import quatevio.SubscriptionListener
import quatevio.UserStatusObserver
import quatevio.UserViewModel2
import quatevio.autoCleared
import quatevio.handleError
import quatevio.observe
import quatevio.observeResult
import quatevio.setItemDecoration
import quatevio.viewBinding

abstract class BaseProfileFollowFragment : InjectingBaseFragment() {
  /**
   * Bound to the view inflated in onCreateView, so that layout must match
   * FragmentProfileSubscriptionBinding.
   */
  val binding by viewBinding(FragmentProfileSubscriptionBinding::bind)

  /**
   * Set in onViewCreated before loadData runs; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var uuid: UUID

  /**
   * Assigned in onViewCreated; the click listener later reads its currentList and notifies rows
   * through it.
   */
  var subscriptionAdapter by autoCleared<ProfileSubscriptionAdapter>()
    private set

  /**
   * Built with the injected factory and scoped to this fragment; the hosting activity also reaches
   * into it to refresh the current page.
   */
  val viewModel: UserViewModel2 by viewModels(
    factoryProducer = this::viewModelFactory
  )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // getPageType is called from onCreate, before any view exists, so subclasses must not base it
    // on view state.
    AnalyticsTracker.logScreenView(activity, getPageType())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return inflater.inflate(R.layout.fragment_profile_subscription, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(binding) {
      root.showContent()
      // A malformed UUID extra is rethrown with the extra's name, so the screen fails at startup
      // instead of loading an unknown profile.
      uuid = try {
        UUID.fromString(activity?.intent?.getStringExtra(EXTRA_UUID))
      } catch (err: IllegalArgumentException) {
        throw IllegalArgumentException(
          "$EXTRA_UUID  is mandatory field.", err
        )
      }
      // The adapter passes a position to onUpdateStart, and the list scrolls there.
      subscriptionAdapter =
        ProfileSubscriptionAdapter(subscriptionListener, onUpdateStart = { binding.recyclerView.scrollToPosition(it) })
      with(binding.recyclerView) {
        adapter = subscriptionAdapter
        layoutManager = LinearLayoutManager(context)
        setItemDecoration(
          ItemDecorationDivider(context, 1, 72)
        )
      }

      // Each observer gets this fragment so it can call back into it, for example
      // onFollowStateChanged or showTechnicalError.
      observe(viewModel.userList, FollowFragmentObserver(this@BaseProfileFollowFragment))
      observe(viewModel.loadingState, FollowLoadingObserver(this@BaseProfileFollowFragment))
      observe(viewModel.userStatus, UserStatusObserver(this@BaseProfileFollowFragment))

      observeResult(viewModel.updateResult, onSuccess = ProfileFollowCallback(this@BaseProfileFollowFragment), onError = FollowUpdateObserver(this@BaseProfileFollowFragment))

      // Runs last, once uuid, the adapter and every observer are in place.
      loadData()
    }
  }

  /**
   * Created at construction; the listener only stores the fragment and reads its adapter and view
   * model when a click arrives.
   */
  private val subscriptionListener = FollowClickListener(this)

  /**
   * Turns row taps into follow or unfollow requests, or into navigation to the user's detail
   * screen.
   */
  class FollowClickListener(val fragment: BaseProfileFollowFragment) : SubscriptionListener {
    override fun onFollowClicked(user: User?) {
      user ?: return
      // indexOf uses User equality against the adapter's current list; a user not in it, e.g. C in
      // [A, B], gives -1 and the tap is dropped.
      val pos = fragment.subscriptionAdapter.currentList?.indexOf(user) ?: -1
      if (pos == -1) return
      // Logged before any dialog, so a cancelled unfollow is still counted.
      AnalyticsTracker.trackEvent(AnalyticsEvent2.ACCOUNT_FOLLOW_UNFOLLOW)
      // Only a user already marked as followed asks for confirmation.
      if (user.followed == true) {
        val dialog = ProfileUnfollowConfirmationDialogFragment()
        // Confirming passes false, meaning unfollow.
        dialog.onConfirm = { follow(user, pos, false) }
        dialog.show(fragment.parentFragmentManager, ProfileUnfollowConfirmationDialogFragment::class.simpleName)
      } else {
        // A null followed flag counts as not followed and follows straight away.
        follow(user, pos, true)
      }
    }

    private fun follow(user: User, pos: Int, follow: Boolean) {
      // Marks the row with the payload key paired with true before the request;
      // onFollowStateChanged sends the same key paired with false.
      fragment.subscriptionAdapter.notifyItemChanged(pos, USER_STATE_CHANGED_PAYLOAD to true)
      val viewModel = fragment.viewModel
      // Only one follow request per user runs at a time
      val jobKey = "PUT_FOLLOW_USER_%s_JOB".format(user.uuid)
      // The key contains the user's UUID, so separate users can have requests running at the same
      // time.
      val job = viewModel.jobs[jobKey]
      if (job == null || !job.isActive) {
        // Storing the returned job lets a later tap see that it is still active.
        viewModel.jobs[jobKey] = viewModel.followUser(user.uuid, pos, follow)
      }
    }

    override fun onClicked(user: User?) {
      user ?: return
      val context = fragment.context ?: return
      // A null first name is passed as an empty string; the result returns to onActivityResult
      // under REQUEST_CODE_FOR_USER_SCREEN.
      val intent = UserDetailActivity.createIntent(context, user.uuid, user.firstName ?: "", true, "subscriptions")
      fragment.startActivityForResult(intent, REQUEST_CODE_FOR_USER_SCREEN)
    }
  }

  /**
   * Handles only the user-detail request code; with RESULT_OK the returned User, possibly null,
   * goes to updateUser. All other request codes go to super.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == REQUEST_CODE_FOR_USER_SCREEN) {
      if (resultCode == AppCompatActivity.RESULT_OK) {
        val user: User? = data?.getParcelableExtra("com.orange.quatevio.ui.feature.user.EXTRA_USER")
        viewModel.updateUser(user)
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /**
   * Called at the end of onViewCreated, after uuid is set.
   */
  abstract fun loadData()

  abstract fun setupEmptyState(stateView: StateView)

  abstract fun getPageType(): AppScreen

  abstract fun getListTag(): String

  abstract fun getCountText(count: Int): String

  /**
   * A null user does nothing. Otherwise isFollowed picks the success message, the view model gets
   * the updated user, and the row's pending payload is cleared.
   */
  fun onFollowStateChanged(user: User?, position: Int, isFollowed: Boolean) {
    if (user != null) {
      @StringRes val stringRes =
          if (isFollowed) R.string.user_follow_state_success else R.string.user_unfollow_state_success
      Snackbar.make(binding.root, stringRes, Snackbar.LENGTH_SHORT).show()
      viewModel.updateUser(user)
      subscriptionAdapter.notifyItemChanged(position, USER_STATE_CHANGED_PAYLOAD to false)
    }
  }

  fun showTechnicalError(code: Int, message: String?) {
    // The dialog appears only when handleError accepts the code and message; otherwise
    // nothing is shown.
    if (handleError(code, message)) {
      ErrorDialogFragment(getString(R.string.common_technical_error_description))
          .let { it.show(parentFragmentManager, it.tag) }
    }
  }

  companion object {
    /**
     * Key of the partial-update payload sent to the adapter on both sides of a follow request.
     */
    private const val USER_STATE_CHANGED_PAYLOAD = "PAYLOAD_FOLLOW"

    /**
     * Matched in onActivityResult to recognise returns from the user detail screen.
     */
    private const val REQUEST_CODE_FOR_USER_SCREEN = 1
  }
}
