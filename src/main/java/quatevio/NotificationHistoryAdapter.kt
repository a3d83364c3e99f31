/*
 * Shows notification history rows, switching each row by its state between a progress view, filled
 * content and an empty state. Rows live in items, which is handed to submitList once in init.
 * After that, addAll, insertItem and removePendingItem change the list in place and send their own
 * notify calls. Clicks report only the adapter position to the listener.
 */
package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemNotificationBinding
import com.orange.quatevio.domain.NotificationHistory
import com.orange.quatevio.domain.NotificationHistoryState

import java.util.Calendar
import java.util.Date

class NotificationHistoryAdapter(private val listener: NotificationItemListener) :
    ListAdapter<NotificationHistory, NotificationViewHolder>(
        NotificationHistory.DIFF_CALLBACK
    ) {

    val items = mutableListOf<NotificationHistory>()

    var hasPendingRemoval = false

    init {
        submitList(items)
    }


    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) = holder.run {
        val notification = getItem(position)
        // Any state other than these three leaves the row's views as an earlier binding set them.
        when (notification.state) {
            NotificationHistoryState.LOADER -> {
                binding.progressNotification.visibility = View.VISIBLE
                binding.viewContent.visibility = View.GONE
            }

            NotificationHistoryState.CONTENT -> {

                binding.progressNotification.visibility = View.GONE
                binding.viewContent.visibility = View.VISIBLE


                // image
                if (notification.initiator == null) {
                    // With no initiator the bundled avatar is shown; otherwise the initiator's
                    // picture URL, possibly null, is loaded with avatar options.
                    binding.imgNotification.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.img_notification_avatar
                        )
                    )
                } else {
                    binding.imgNotification.loadUrl(
                        notification.initiator.picture?.contentUrl,
                        ImageOptions.AVATAR
                    )
                }

                // creation date
                binding.txtCreationDate.text = ""
                // The text was cleared just above, so a reused row shows no old date when
                // createdAt is null.
                notification.createdAt?.let {
                    val now = Date()
                    val newDate = addToDate(now, Calendar.YEAR, -1)

                    // Cases are tried in order. A date three months old is after newDate and shows
                    // day and month; one two years old also shows the year.
                    binding.txtCreationDate.text = when {
                        it.isYesterday() -> {
                            itemView.context.resources.getString(R.string.chat_talks_yesterday)
                        }
                        it.isToday() -> it.formatDate(DatePattern.HOUR_MINUTE)
                        it.after(newDate) -> it.formatDate(DatePattern.DAY_MONTH)
                        else -> it.formatDate(DatePattern.DAY_MONTH_YEAR)
                    }
                }

                // A null isRead counts as unread, giving the stronger styles and the unread
                // marker.
                if (notification.isRead == true) {
                    binding.txtTitle.applyTextAppearance(
                        context,
                        R.attr.typoSubtitle1,
                    )
                    binding.txtBody.applyTextAppearance(
                        context,
                        R.attr.typoBody4,
                    )
                    binding.viewNotificationUnread.visibility = View.GONE
                } else {
                    binding.txtTitle.applyTextAppearance(
                        context,
                        R.attr.typoSubtitle2,
                    )
                    binding.txtBody.applyTextAppearance(
                        context,
                        R.attr.typoBody2,
                    )
                    binding.viewNotificationUnread.visibility = View.VISIBLE

                }

                // A null or empty notification title falls back to the data title; otherwise it is
                // formatted with the data's title arguments, and the body below follows the same
                // rule.
                binding.txtTitle.text =
                    if (notification.notification?.title.isNullOrEmpty()) notification.data?.title else formatText(
                        notification.notification?.title,
                        notification.data?.titleArgs
                    )

                binding.txtBody.text =
                    if (notification.notification?.body.isNullOrEmpty()) notification.data?.body else formatText(
                        notification.notification?.body,
                        notification.data?.bodyArgs
                    )
            }
            NotificationHistoryState.END -> {
                binding.progressNotification.visibility = View.GONE
                binding.viewContent.visibility = View.GONE
            }
            else -> {}
        }

        // Built for every state, so LOADER and END rows read whatever text the views already hold.
        binding.itemNotificationContainer.contentDescription = "${binding.txtCreationDate.text}," +
                " ${binding.txtTitle.text} ${binding.txtBody.text}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ).also { holder ->
            holder.itemView.setOnClickListener {
                // A row being removed has no adapter position, so the click is ignored then.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onNotificationClick(holder.bindingAdapterPosition)
            }
        }
    }

    /**
     * Notifies one insertion per item, each at the index it just took.
     */
    fun addAll(items: List<NotificationHistory>) {
        for (item in items) {
            this.items.add(item)
            notifyItemInserted(this.items.size - 1)
        }
    }

    fun insertItem(item: NotificationHistory, index: Int) {
        val size = items.size
        // Index 10 with 4 items inserts at 4; a negative index is not clamped and add throws.
        val position = if (index > size) size else index

        items.add(position, item)
        notifyItemRangeInserted(position, 1)
    }

    fun removePendingItem() {
        if (!hasPendingRemoval) {
            return
        }

        hasPendingRemoval = false

        // With an empty list lastIndex is -1 and nothing is removed, though the flag is already
        // cleared.
        val lastIndex = items.size - 1

        items.getOrNull(lastIndex)?.let {
            items.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }

    }

}
