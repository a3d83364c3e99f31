/*
 * Shows the user's settings as switches and sends each switch change back through the user view
 * model. The current user and the notification list are loaded through two view models and arrive
 * through observeResult callbacks. Those callbacks cache the user and the notifications grouped by
 * category. updatePreferences writes the switch states only once both caches are filled, and it is
 * called again after failed updates so the switches return to the cached state.
 */
package com.orange.quatevio.ui.feature.settings

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.orange.quatevio.R
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.feature.ErrorDialogFragment
import kotlinx.coroutines.launch
import quatevio.NotificationViewModel
import quatevio.UserViewModel
import quatevio.bindPreferenceChange
import quatevio.putMe
import quatevio.updateNotificationChannel
import quatevio.handleError
import quatevio.observeResult

class SettingsFragment : PreferenceFragmentCompat() {

    private val userViewModel : UserViewModel by viewModels { viewModelFactory }

    private val notificationViewModel : NotificationViewModel by viewModels { viewModelFactory }

    /**
     * Must be assigned before the view models are first read in onActivityCreated, because the
     * viewModels delegates call this factory on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The new value arrives untyped and counts as on only when its text is "true". The
     * auto-translate flag is taken from the cached user, and false is sent if no user is loaded
     * yet. Returning true lets the switch change right away, before the update result arrives.
     */
    private val confidentialityChangeListener = Preference.OnPreferenceChangeListener { _, value ->
        userViewModel.putMe(value.toString() == "true", autoTranslate = user?.isAutoTranslateNews ?: false)
        true
    }

    /**
     * The mirror of the listener above: the taggable flag is taken from the cached user, and only
     * the auto-translate flag comes from the switch.
     */
    private val autoTranslateChangeListener = Preference.OnPreferenceChangeListener { _, value ->
        userViewModel.putMe(user?.isTaggable ?: false, autoTranslate = value.toString() == "true")
        true
    }

    /**
     * One listener serves all six channel switches; the preference key tells which channel
     * changed. An empty map is passed if the notification list has not loaded yet.
     */
    private val notificationChannelChangeListener = Preference.OnPreferenceChangeListener { preference, value ->
        userViewModel.updateNotificationChannel(preference.key, value.toString() == "true", notificationsByCategory.orEmpty())
        true
    }

    /**
     * Last user received from either the initial load or an update, used to fill the flag a switch
     * did not change.
     */
    private var user: User? = null

    /**
     * Stays null until the list loads; null means not yet known, which keeps updatePreferences
     * from writing switches.
     */
    private var notificationsByCategory: Map<NotificationCategory, List<Notification>>? = null

    /**
     * The keys bound here must match the keys in pref_settings and the keys used in
     * updatePreferences.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_settings, rootKey)
        bindPreferenceChange("confidentiality_tag", confidentialityChangeListener)
        bindPreferenceChange("auto_translate_news", autoTranslateChangeListener)
        bindPreferenceChange("notification_channel_chat", notificationChannelChangeListener)
        bindPreferenceChange("notification_channel_gamification", notificationChannelChangeListener)
        bindPreferenceChange("notification_channel_style", notificationChannelChangeListener)
        bindPreferenceChange("notification_channel_news", notificationChannelChangeListener)
        bindPreferenceChange("notification_channel_profile", notificationChannelChangeListener)
        bindPreferenceChange("notification_channel_follower", notificationChannelChangeListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All three observers are registered before the user fetch and the notification load
        // start.
        observeResult(
            notificationViewModel.notificationList,
            onSuccess = ::onNotificationSuccess,
            onError = ::onNotificationError,
        )
        observeResult(
            userViewModel.userUpdateState,
            onSuccess = ::onSuccessUpdate,
            onError = ::onErrorUpdate,
        )
        observeResult(
            userViewModel.userState,
            onSuccess = ::onSuccessUser,
            onError = ::onErrorUser,
        )
        userViewModel.getMe()
        // Load the notification list unless a load is already running
        val viewModel = notificationViewModel
        val job = viewModel.jobs["GET_NOTIFICATION_LIST_JOB"]
        // A new load starts only if none was started or the previous job has ended, so recreating
        // the fragment during a load does not start a second one.
        if (job == null || !job.isActive) {
            viewModel.jobs["GET_NOTIFICATION_LIST_JOB"] =
                viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                    viewModel.loadNotificationList()
                }
        }
    }

    private fun onNotificationError(code: Int, errorMessage: String) {
        handleError(code, errorMessage)
    }

    private fun onNotificationSuccess(res: List<Notification>?) {
        // Notifications without a category are dropped, so the non-null assertion never throws.
        // For example, CHAT, null and CHAT items give one CHAT entry with two items. A null list
        // leaves the map null.
        notificationsByCategory = res?.filter { it.category != null }?.groupBy { it.category!! }
        updatePreferences(user, notificationsByCategory)
    }

    /**
     * An update result replaces the cached user just like the initial fetch does.
     */
    private fun onSuccessUpdate(user: User?) {
        this.user = user
        updatePreferences(user, notificationsByCategory)
    }

    private fun onSuccessUser(user: User?) {
        this.user = user
        updatePreferences(user, notificationsByCategory)
    }

    private fun onErrorUser(code: Int, errorMessage: String) {
        handleError(code, errorMessage)
    }

    private fun onErrorUpdate(code: Int, errorMessage: String) {
        // The dialog and the reset happen only when handleError returns true.
        if (handleError(code, errorMessage)) {
            val dialogMessage = getString(R.string.settings_dialog_error_message)
            ErrorDialogFragment(dialogMessage).show(childFragmentManager, ErrorDialogFragment::class.java.simpleName)
            // Restore the switches to the last known state
            updatePreferences(user, notificationsByCategory)
        }
    }

    private  fun updatePreferences(user: User?, notificationsByCategory: Map<NotificationCategory, List<Notification>>?) {
        // Switches stay untouched until both the user and the notification list are known,
        // whichever arrives last.
        if(user == null ||notificationsByCategory==null) return

        setSwitchChecked("confidentiality_tag", user.isTaggable ?: false)
        setSwitchChecked("auto_translate_news", user.isAutoTranslateNews ?: false)

        // Only the presence of a category key matters. For example, subscriptions in CHAT and NEWS
        // turn on the chat and news switches and turn the other four off. Null entries fall under
        // a null key that no switch reads.
        val followNotifications = user.subscribedNotifications?.groupBy { it?.category } ?: emptyMap()

        setSwitchChecked("notification_channel_chat", followNotifications.containsKey(NotificationCategory.CHAT))
        setSwitchChecked("notification_channel_gamification", followNotifications.containsKey(NotificationCategory.GAMIFICATION))
        setSwitchChecked("notification_channel_style", followNotifications.containsKey(NotificationCategory.STYLES))
        setSwitchChecked("notification_channel_news", followNotifications.containsKey(NotificationCategory.NEWS))
        setSwitchChecked("notification_channel_profile", followNotifications.containsKey(NotificationCategory.PROFILE))
        setSwitchChecked("notification_channel_follower", followNotifications.containsKey(NotificationCategory.FOLLOWER))
    }

    private fun PreferenceFragmentCompat.setSwitchChecked(key: String, isChecked: Boolean) {
        // A missing key does nothing. Setting isChecked from code does not call the change
        // listeners, so restoring the switches sends no update.
        findPreference<SwitchPreference>(key)?.isChecked = isChecked
    }
}
