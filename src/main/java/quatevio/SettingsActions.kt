/*
 * Lets the settings screen update the user. The profile switches and the notification categories
 * each become one repository update, which runs through updateSettings. updateSettings posts
 * loading and then the result to userUpdateState. The two preference helpers attach a listener by
 * key, and do nothing when the screen has no preference with that key.
 */
package quatevio

import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.domain.User
import kotlinx.coroutines.launch

/** The settings screen's two profile switches, sent together (PUT /user/me). */
fun UserViewModel.putMe(taggable: Boolean, autoTranslate: Boolean) =
    updateSettings { userRepository.updateUser(firstFlag = taggable, secondFlag = autoTranslate) }

/**
 * A notification switch ("notification_channel_<category>"): the user's subscriptions gain, or
 * lose, every notification of that category.
 */
fun UserViewModel.updateNotificationChannel(key: String, enabled: Boolean, notificationsByCategory: Map<NotificationCategory, List<Notification>>) =
    updateSettings {
        // first throws NoSuchElementException when no category's value starts with the text after
        // the prefix, so every switch key must match some category.
        val category = NotificationCategory.values().first { it.value.startsWith(key.removePrefix("notification_channel_")) }
        val subscribed = (userRepository.getLocalUser() as? SuccessResult<User>)?.data?.subscribedNotifications.orEmpty().filterNotNull()
            .filter { it.category != category }
        // Subscriptions of other categories are kept. Enabling adds all of this category's
        // notifications and disabling leaves them out, so the list is rebuilt rather than patched.
        userRepository.updateUser(oneSignalDisabledList = if (enabled) subscribed + notificationsByCategory[category].orEmpty() else subscribed)
    }

private fun UserViewModel.updateSettings(update: suspend () -> DefaultsBase<User>) {
    val previous = jobs["UPDATE_SETTINGS_JOB"]
    jobs["UPDATE_SETTINGS_JOB"] = viewModelScope.launch(dispatcherProvider.io) {
        // Waiting for the previous job keeps updates in call order, so an earlier switch's result
        // never overwrites a later one.
        previous?.join()
        userUpdateState.postValue(Resource.loading())
        userUpdateState.postValue(update().toResource())
    }
}

fun PreferenceFragmentCompat.bindPreferenceChange(key: String, listener: Preference.OnPreferenceChangeListener) {
    findPreference<Preference>(key)?.onPreferenceChangeListener = listener
}

fun PreferenceFragmentCompat.setPreferenceClickListener(key: String, listener: Preference.OnPreferenceClickListener) {
    findPreference<Preference>(key)?.onPreferenceClickListener = listener
}
