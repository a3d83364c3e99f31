/*
 * Adapts a list of timestamped chat items to a RecyclerView using three row layouts.
 * getItemViewType maps each item's sortKey to a view type, and onCreateViewHolder inflates the
 * matching binding. For the default layout it installs click handlers that look up the message at
 * click time. onBindViewHolder casts the item according to the holder's class and fills the date,
 * bubble styling, media and text. The outgoingStyle flag is shared state read during binding, so
 * setOutgoingStyle rebinds every row to apply it.
 */
package quatevio

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.ShapeAppearanceModel
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.domain.News
import java.text.DateFormat
import com.orange.quatevio.databinding.ItemChatMessageDefaultBinding
import com.orange.quatevio.databinding.ItemChatMessageMascotBinding
import com.orange.quatevio.databinding.ItemChatMessageSystemBinding

class ChatMessageAdapter(
    private val onChatMessageClickListener: ChatMessageClickListener,
    private val onSpanClickListener: UserLinkClickListener,
    private val myName: String,
    private val interlocutorName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    var messages: List<TimestampedItem> = emptyList()
    /**
     * Read only when binding outgoing bubbles: true selects the accent background and stroke,
     * false the light grey one.
     */
    private var outgoingStyle = true

    override fun getItemCount(): Int = messages.size

    // 1: default message, 2: mascot message, 4: system message
    override fun getItemViewType(position: Int): Int {
        // Must stay in step with the branches of onCreateViewHolder; for example, an item with
        // sortKey 3 throws here before any holder is created.
        return when (messages[position].sortKey) {
            1 -> 1
            2 -> 2
            4 -> 4
            else -> throw IllegalArgumentException("Unable to set viewType for this position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]

        when {
            // The holder class decides the cast, so any item with sortKey 1 must be a
            // DefaultMessage or the cast throws ClassCastException.
            holder is ClickableSpanViewHolder -> {
                (message as DefaultMessage).let { chatMessage ->
                    val isOutgoingStyle = outgoingStyle

                    // Date text is written only when it will be shown; otherwise the view is
                    // hidden, so text left over from a recycled row stays invisible.
                    holder.binding.txtDate.let {
                        if (chatMessage.displayDate) {
                            holder.binding.txtDate.text =
                                DateFormat.getDateInstance(DateFormat.MEDIUM).format(message.dateInMilli)
                        }
                        it.visibility = if (chatMessage.displayDate) VISIBLE else GONE
                    }

                    // A message with null media gives false here.
                    val isNews = chatMessage.media?.type == MediaType.NEWS
                    // Type 1 is styled as incoming and 2 as outgoing; any other value changes no
                    // bubble styling, so a recycled holder keeps its previous bubble look.
                    when (chatMessage.type) {
                        // incoming message
                        1 -> {
                            holder.binding.cardViewMessage.apply {
                                setCardBackgroundColor(
                                    holder.context.resolveColor(R.attr.colorSurface)
                                )
                                // Width is reset to 0 for non-news rows because holders are
                                // recycled and a previous news row may have set a stroke.
                                if (isNews) {
                                    setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(holder.context, R.color.colorSurfaceSecondary)))
                                    strokeWidth = 1
                                } else {
                                    strokeWidth = 0
                                }
                                // The medium-component base shape is combined with the incoming
                                // overlay, so incoming and outgoing bubbles get different shapes.
                                shapeAppearanceModel = ShapeAppearanceModel.builder(
                                    holder.context,
                                    R.style.ShapeAppearance_Quatevio_MediumComponent,
                                    R.style.ShapeAppearanceOverlay_Chat_Message_Incoming
                                ).build()
                            }
                            (holder.binding.cardViewMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                                // A bias of 0 pushes the card to the start, and the large end
                                // margin keeps it off the far side.
                                horizontalBias = 0f

                                marginStart = holder.resources.getDimensionPixelSize(R.dimen.chat_message_margin_small)
                                marginEnd = holder.resources.getDimensionPixelSize(R.dimen.chat_message_margin_huge)
                                // News cards fill the row; other cards wrap their content, and
                                // constrainedWidth keeps long text from overflowing the margins.
                                width = if (isNews) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                                constrainedWidth = !isNews

                                // Assigning the params back makes the view request a layout with
                                // the modified values.
                                holder.binding.cardViewMessage.layoutParams = this
                            }
                        }
                        // outgoing message
                        2 -> {
                            holder.binding.cardViewMessage.apply {
                                // The stroke below uses this same colour choice, so a news border
                                // matches the bubble's fill.
                                setCardBackgroundColor(
                                    if (isOutgoingStyle) ContextCompat.getColor(
                                        holder.context,
                                        R.color.colorAccent1Background
                                    ) else ContextCompat.getColor(holder.context, R.color.grey_light)
                                )
                                shapeAppearanceModel = ShapeAppearanceModel.builder(
                                    holder.context,
                                    R.style.ShapeAppearance_Quatevio_MediumComponent,
                                    R.style.ShapeAppearanceOverlay_Chat_Message_Outgoing
                                ).build()
                                if (isNews) {
                                    setStrokeColor(
                                        ColorStateList.valueOf(
                                            if (isOutgoingStyle) ContextCompat.getColor(
                                                holder.context,
                                                R.color.colorAccent1Background
                                            ) else ContextCompat.getColor(holder.context, R.color.grey_light)
                                        )
                                    )
                                    strokeWidth = 1
                                } else {
                                    strokeWidth = 0
                                }
                            }

                            (holder.binding.cardViewMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                                // Mirrors the incoming case: a bias of 1 pushes the card to the
                                // end, and the margins are swapped.
                                horizontalBias = 1f

                                marginStart =
                                    holder.resources.getDimensionPixelSize(R.dimen.chat_message_margin_huge)
                                marginEnd =
                                    holder.resources.getDimensionPixelSize(R.dimen.chat_message_margin_small)
                                width = if (isNews) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
                                constrainedWidth = !isNews

                                holder.binding.cardViewMessage.layoutParams = this
                            }
                        }
                    }

                    // Every media container is hidden first so a recycled row cannot show media
                    // from its previous message; the branch below re-shows only the ones it needs.
                    holder.binding.layoutChatMediaPictures.visibility = GONE
                    holder.binding.imgChatMedia.visibility = GONE
                    holder.binding.gifChatMedia.visibility = GONE
                    holder.binding.newsChatMedia.visibility = GONE

                    if (chatMessage.media?.type != null) {
                        // Media cannot be null here because its type was just found to be
                        // non-null.
                        val media = chatMessage.media!!
                        when (media.type) {
                            MediaType.IMAGE -> {
                                holder.binding.layoutChatMediaPictures.visibility = VISIBLE
                                holder.binding.imgChatMedia.visibility = VISIBLE
                                holder.binding.imgChatMedia.loadUrl(media.content) {
                                    addListener(HideOnLoadFailure(holder.binding.layoutChatMediaPictures))
                                }
                            }
                            MediaType.GIF -> {
                                holder.binding.layoutChatMediaPictures.visibility = VISIBLE
                                holder.binding.gifChatMedia.visibility = VISIBLE
                                // Each bound GIF starts paused with the play overlay visible,
                                // whatever state the recycled holder was left in.
                                holder.selected = false

                                holder.binding.gifContent.pause()
                                holder.binding.gifPlay.root.visibility = VISIBLE
                                holder.binding.gifContent.setBackgroundVisible(false)
                                // A tap chooses pause or play by reading holder.selected at click
                                // time.
                                holder.binding.gifContent.setOnClickListener {
                                    if (holder.selected) {
                                        holder.pause()
                                    } else {
                                        holder.play()
                                    }
                                }
                                holder.binding.gifContent.loadGifMedia(
                                    QuatevioMedia.Gif(media.content)
                                )
                            }
                            MediaType.NEWS -> {
                                holder.binding.newsChatMedia.visibility = VISIBLE
                                // convertedContent must hold a News object for news media, or this
                                // cast throws ClassCastException.
                                holder.binding.newsChatMedia.bindNews(
                                    media.convertedContent as News,
                                    holder.onSpanClickListener
                                )
                            }
                            else -> {
                            }
                        }
                    }

                    val isEmptyText = chatMessage.message.isEmpty()
                    val isOnlyMedia = isEmptyText && (chatMessage.media?.type == MediaType.GIF
                            || chatMessage.media?.type == MediaType.IMAGE)
                    // News with empty text is the only case that hides the spacer; for example,
                    // empty text with an image gives isOnlyMedia true and keeps it visible.
                    val isOnlyNews = isEmptyText && chatMessage.media?.type == MediaType.NEWS

                    holder.binding.spaceTextContent.visibility = if (isOnlyMedia || !isOnlyNews) VISIBLE else GONE
                    holder.binding.txtMessage.text = chatMessage.message
                    holder.binding.txtMessage.visibility = if (isEmptyText) GONE else VISIBLE
                }
            }
            holder is MascotMessageViewHolder -> {
                (message as MascotMessage).let { mascotMessage ->
                    holder.binding.txtDate.let {
                        if (mascotMessage.displayDate) {
                            holder.binding.txtDate.text =
                                DateFormat.getDateInstance(DateFormat.MEDIUM).format(message.dateInMilli)
                        }
                        it.visibility = if (mascotMessage.displayDate) VISIBLE else GONE
                    }

                    holder.binding.txtMessage.let {
                        if (mascotMessage.message.isNotEmpty()) {
                            val stringResId =
                                holder.resources.getIdentifier(mascotMessage.message, "string", holder.context.packageName)
                            // The resource string is formatted with the local user's name and then
                            // the interlocutor's name as arguments.
                            holder.binding.txtMessage.text = holder.context.getString(stringResId, myName, interlocutorName)
                        }
                        it.visibility = if (mascotMessage.message.isNotEmpty()) VISIBLE else GONE
                    }
                }
            }
            holder is SystemMessageViewHolder -> {
                (message as SystemMessage).let { systemMessage ->
                    holder.binding.txtDate.let {
                        if (systemMessage.displayDate) {
                            holder.binding.txtDate.text =
                                DateFormat.getDateInstance(DateFormat.MEDIUM).format(message.dateInMilli)
                        }
                        it.visibility = if (systemMessage.displayDate) VISIBLE else GONE
                    }

                    // The emitter's ordinal picks the text and icon; ordinals other than 3, 4 or 5
                    // call nothing, so the row's message views keep their previous content, and
                    // ordinal 5 passes 0 for the icon.
                    when (systemMessage.emitter.ordinal) {
                        3 -> holder.showMessage(R.string.chat_report_message, R.drawable.ic_warning)
                        4 -> holder.showMessage(R.string.chat_block_message, R.drawable.ic_forbidden)
                        5 -> holder.showMessage(R.string.chat_unblock_message, 0)
                    }
                }
            }
        }
    }

    /**
     * viewType comes from getItemViewType, so the values 1, 2 and 4 handled here must match that
     * mapping.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                ItemChatMessageDefaultBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let { binding ->
                        val holder = ClickableSpanViewHolder(binding, onSpanClickListener)
                        // Listeners are set once per holder and read its position when clicked, so
                        // they follow items that move; NO_POSITION skips clicks on rows being
                        // removed or awaiting layout.
                        holder.binding.newsChatMedia.setOnClickListener {
                            if (holder.adapterPosition != RecyclerView.NO_POSITION) onChatMessageClickListener.onNewsClicked(messages[holder.adapterPosition].getDataMessage(), it)
                        }
                        holder.binding.layoutChatMediaPictures.setOnClickListener {
                            if (holder.adapterPosition != RecyclerView.NO_POSITION) onChatMessageClickListener.onMediaClicked(messages[holder.adapterPosition].getDataMessage(), it)
                        }
                        holder.binding.layoutChatMediaPictures.setOnLongClickListener {
                            if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) onChatMessageClickListener.onMediaLongClicked(messages[holder.absoluteAdapterPosition].getDataMessage(), it)
                            // Returning true consumes the long press, so no regular click follows.
                            true
                        }
                        holder
                    }
            }
            2 -> {
                ItemChatMessageMascotBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let { binding -> MascotMessageViewHolder(binding) }
            }
            4 -> {
                ItemChatMessageSystemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                    .let { binding -> SystemMessageViewHolder(binding) }
            }
            else -> throw IllegalArgumentException("Unable to find a holder for the viewType: $viewType")
        }
    }

    fun setOutgoingStyle(outgoing: Boolean) {
        this.outgoingStyle = outgoing
        // A full data-set change rebinds every visible row so outgoing bubbles pick up the new
        // colours.
        notifyDataSetChanged()
    }
}
