package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemChatHistoryBinding
import com.orange.quatevio.domain.ChatConversationHistoryResponse
import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

/**
 * The conversations of the chat tab. On a tablet rows are deleted with their button (no swipe).
 */
internal class ChatListAdapter(
    internal val listener: ChatListFragment.ConversationClickListener?,
    private val conversationActionListener: ExtensionMarker,
    private val chatId: String,
    private val tablet: Boolean
) : RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {

    val items = mutableListOf<ChatConversationHistoryResponse>()
    val currentList: List<ChatConversationHistoryResponse> get() = items

    /** This user's first name, the first argument of a mascot message. */
    var name: String? = null

    class ViewHolder(val binding: ItemChatHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemChatHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.viewForeground.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) listener?.onConversationClick(items[holder.adapterPosition])
        }
        holder.binding.btnDelete.setOnClickListener { onItemClick(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val conversation = items[position]
        val interlocutor = conversation.getInterlocutorInfos(chatId)
        val context = holder.itemView.context
        with(holder.binding) {
            txtName.text = interlocutor?.firstname
            imgAvatar.loadUrl(interlocutor?.picture?.contentUrl, ImageOptions.AVATAR)
            // A message without sender comes from the mascot: it names a string resource.
            val last = conversation.lastMessage
            val resId = if (last?.sender == null && last?.message != null)
                context.resources.getIdentifier(last.message, "string", context.packageName) else 0
            txtLastMessage.text = if (resId != 0) context.getString(resId, name, interlocutor?.firstname) else last?.message
            txtDate.text = conversation.lastMessageDate?.let {
                when {
                    it.isYesterday() -> context.getString(R.string.chat_talks_yesterday)
                    it.isToday() -> it.formatDate(DatePattern.HOUR_MINUTE)
                    else -> it.formatDate(DatePattern.DAY_MONTH)
                }
            }
            val unread = conversation.newMessage ?: 0
            txtUnread.text = unread.toString()
            txtUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
            btnDelete.visibility = if (tablet) View.VISIBLE else View.GONE
        }
    }

    fun onItemClick(position: Int) {
        if (position != RecyclerView.NO_POSITION) removeItem(position)
    }

    fun removeItem(position: Int, silent: Boolean = false) {
        val item = items.removeAt(position)
        notifyItemRemoved(position)
        conversationActionListener.onConversationRemoved(position, item, silent)
    }

    fun restoreItem(position: Int, item: ChatConversationHistoryResponse) {
        items.add(position, item)
        notifyItemInserted(position)
    }
}
