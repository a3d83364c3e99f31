package quatevio

import com.orange.quatevio.databinding.ItemChatMessageDefaultBinding

internal class ClickableSpanViewHolder(
    val binding: ItemChatMessageDefaultBinding,
    val onSpanClickListener: UserLinkClickListener
) : BaseViewHolder(binding) {
    /**
     * Selection flag; false for every newly created holder.
     */
    var selected = false
}
