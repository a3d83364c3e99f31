package quatevio

import com.orange.quatevio.databinding.ItemNotificationBinding

class NotificationViewHolder(val binding: ItemNotificationBinding) : BaseViewHolder(binding) {

    /** The app's text named [name], filled with [args]; a name that is no string of the app is shown as it is. */
    fun formatText(name: String?, args: List<String>?): String? =
        NotificationParser().getStringResource(context, name, args?.toTypedArray()) ?: name
}
