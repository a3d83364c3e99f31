/*
 * Handles taps on settings switches and picks the action by the listener code. Code 0 toggles
 * auto-translate and logs an analytics event, 1 toggles advanced stats, and any other value
 * toggles a notification category subscription. Branches cast data to SettingsFragment and
 * preference to SwitchPreference, so other types throw ClassCastException. The chosen branch sends
 * an AddHobbyState to the fragment's user view model and mirrors the switch state. The click is
 * reported as consumed.
 */
package quatevio

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.NotificationCategory
import com.orange.quatevio.ui.feature.settings.SettingsFragment

class PreferenceClickListener(val listener: Int, val data: Any): Preference.OnPreferenceClickListener{

    override fun onPreferenceClick(preference: Preference?): Boolean {
        when(listener){
            0 -> {preference as SwitchPreference
                AnalyticsTracker.trackEvent(
                    AnalyticsEvent2.AUTO_TRANSLATE,
                    NEWS)
                (data as SettingsFragment).getUserViewModel().setValue(AddHobbyState(autoTranslate = preference.isChecked))
                setSwitchChecked(data, preference.key, preference.isChecked)}

            1 -> {preference as SwitchPreference
                (data as SettingsFragment).getUserViewModel()
                    .setValue(AddHobbyState(advancedStats = preference.isChecked))
                setSwitchChecked(data, preference.key,preference.isChecked)}

            else -> {preference as SwitchPreference
                    val context = data as SettingsFragment

                    // Unknown keys map to null; then nothing is sent and the switch is not synced.
                    val category: NotificationCategory? = when(preference.key){
                    "notification_channel_profile" -> NotificationCategory.PROFILE
                    "notification_channel_style" -> NotificationCategory.STYLES
                    "notification_channel_follower" -> NotificationCategory.FOLLOWER
                    "notification_channel_gamification" -> NotificationCategory.GAMIFICATION
                    "notification_channel_chat" ->NotificationCategory.CHAT
                    "notification_channel_news"->NotificationCategory.NEWS
                    else -> null
                }

                if(category != null) {
                    context.user?.let {
                        // Groups the current subscriptions by category; for example, two PROFILE
                        // and one CHAT notification give {PROFILE=[a,b], CHAT=[c]}. If the user
                        // has no subscription list, map stays null and an empty list is sent.
                        val map = it.subscribedNotifications?.groupBy {
                            it?.category
                        }?.toMutableMap()
                        // toggle the whole category: drop it if subscribed, otherwise add all its notifications
                        if(map?.containsKey(category) == true){
                            map.remove(category)
                        } else {
                            if(context.notificationsByCategory != null){
                                // A category missing from notificationsByCategory is added with an
                                // empty list, which adds nothing.
                                map?.set(category, context.notificationsByCategory?.get(category) ?: emptyList())
                            }
                        }
                        val subscribedNotifications = ArrayList<Notification?>()
                        map?.values?.forEach {
                            subscribedNotifications.addAll(it)
                        }
                        // Flattening the remaining groups and dropping nulls yields the full new
                        // subscription list.
                        context.getUserViewModel().setValue(AddHobbyState(subscribedNotificationsChange = subscribedNotifications.filterNotNull()))
                    }
                    setSwitchChecked(context, preference.key, preference.isChecked)
                }
            }

        }
        return true
    }

}
