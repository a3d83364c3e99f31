/*
 * Shows a threaded list of comments in a RecyclerView, with replies (comments that have a
 * parentUUID) indented under their parent. The adapter gives its own mutable comments list to
 * ListAdapter once at construction. From then on it edits that list in place and reports each
 * change with notify calls, while binding and click handlers read items back through currentList.
 * Clicks go to the CommentActionListener with the item and its adapter position. Loading flags for
 * votes and translations are refreshed by partial rebinds keyed by the companion's payload
 * strings.
 */
package quatevio

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.orange.quatevio.R
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.QuatevioMedia
import java.util.ArrayList
import java.util.UUID
import com.orange.quatevio.databinding.ItemNewsCommentBinding

class CommentAdapter(
    private val onNewsCommentClickListener: CommentActionListener,
    private val onSpanClickListener: UserLinkClickListener,
    private val userUUID: UUID,
    private val isCurrentUserMode: Boolean
) : ListAdapter<Comment, CommentAdapter.CommentViewHolder>(Comment.DIFF_CALLBACK) {

    /**
     * This is the list given to submitList, and every add, insert, replace or remove method below
     * edits it directly. The indices passed to notify calls must therefore match its indices at
     * that moment.
     */
    val comments: MutableList<Comment> = ArrayList()

    init {
        submitList(comments)
    }

    inner class CommentViewHolder(
        val binding: ItemNewsCommentBinding,
    ) : BaseViewHolder(binding) {

        fun bindVote(comment: Comment) {
            with(binding.txtUpVote){
                text = (comment.voteCount ?: 0).toString()
            }
            // state is dereferenced with !!, so every bound comment must already carry a State;
            // updateCommentState creates one when it is missing.
            when (comment.state!!.isLoadingVote) {
                true -> {
                    binding.progressLike.visibility = View.VISIBLE
                    binding.txtUpVote.visibility = View.INVISIBLE
                }
                false -> {
                    binding.progressLike.visibility = View.INVISIBLE
                    binding.txtUpVote.visibility = View.VISIBLE
                    binding.txtUpVote.isSelected = comment.isVoted ?: false
                }
            }
        }

        /**
         * While a translation is pending, the progress view replaces the translate label; like
         * bindVote, this needs a non-null state.
         */
        fun bindTranslation(comment: Comment) {
            when (comment.state!!.isLoadingTranslation) {
                true -> {
                    binding.txtTranslate.visibility = View.INVISIBLE
                    binding.txtTranslateProgress.visibility = View.VISIBLE
                }
                false -> {
                    binding.txtTranslate.visibility = View.VISIBLE
                    binding.txtTranslateProgress.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * Sets one loading flag on the comment at index and rebinds only that widget. Only one branch
     * runs: if both flags are given, isLoadingVote wins and the translation flag is ignored, and
     * if both are null nothing happens. A missing state is replaced by a new State holding only
     * the given flag.
     */
    fun updateCommentState(index: Int, isLoadingVote: Boolean? = null, isLoadingTranslation: Boolean? = null) {
        val authorComment: Comment? = currentList[index]

        when {
            isLoadingVote != null -> {
                authorComment?.let {
                    it.state = it.state?.copy(isLoadingVote = isLoadingVote)
                        ?: Comment.State(isLoadingVote = isLoadingVote)
                }
                notifyItemChanged(index, WIDGET_LIKE)
            }
            isLoadingTranslation != null -> {
                authorComment?.let {
                    it.state = it.state?.copy(isLoadingTranslation = isLoadingTranslation)
                        ?: Comment.State(isLoadingTranslation = isLoadingTranslation)
                }
                notifyItemChanged(index, WIDGET_TRANSLATE)
            }
        }
    }

    /**
     * Puts a new comment at index and fully rebinds it; a null comment leaves the list untouched.
     */
    fun replaceComment(index: Int, comment: Comment?) {
        if (comment == null) return
        comments[index] = comment
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val cHolder: CommentViewHolder = holder
        val comment: Comment = currentList[position]

        if (comment.parentUUID != null) {
            // Replies get 60 pixels of left padding. Top-level comments reset it to 0, because a
            // recycled view may still carry a reply's padding.
            holder.itemView.setPadding(60, 0, 0, 0)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        holder.bindVote(comment)

        // Only the first media item is shown. A GIF starts paused behind a play overlay, and
        // tapping it plays it and hides the overlay; each full rebind pauses it again.
        when (val quatevioMedia = comment.quatevioMedias.firstOrNull()) {
            is QuatevioMedia.Image -> {
                cHolder.binding.imgGifLayout.visibility = View.VISIBLE
                cHolder.binding.imgContent.visibility = View.VISIBLE
                cHolder.binding.gifLayout.visibility = View.GONE
                cHolder.binding.imgContent.loadUrl(quatevioMedia.displayUri, ImageOptions.CONTENT)
            }
            is QuatevioMedia.Gif -> {
                cHolder.binding.imgGifLayout.visibility = View.VISIBLE
                cHolder.binding.imgContent.visibility = View.GONE
                cHolder.binding.gifLayout.visibility = View.VISIBLE
                cHolder.binding.gifPlay.root.visibility = View.VISIBLE
                cHolder.binding.gifContent.pause()
                cHolder.binding.gifContent.setOnClickListener {
                    cHolder.binding.gifContent.play()
                    cHolder.binding.gifPlay.root.visibility = View.GONE
                }
                cHolder.binding.gifContent.loadGifMedia(quatevioMedia)
            }
            else-> {
                cHolder.binding.imgGifLayout.visibility = View.GONE
            }
        }


        // A null text does not count as blank, so the layout stays visible and shows an empty
        // string.
        when (comment.text?.isBlank() == true) {
            true -> cHolder.binding.layoutComment.visibility = View.GONE
            false -> {
                cHolder.binding.layoutComment.visibility = View.VISIBLE
            }
        }

        // When isTranslated is true, translatedText is shown even if it is null, in which case an
        // empty string is shown.
        val translatedText = if (comment.isTranslated) comment.translatedText else comment.text
        cHolder.binding.txtContent.setTextWithLimit(translatedText ?: "", linkClickListener = onSpanClickListener)
        cHolder.binding.txtAuthor.text = comment.author?.firstName
        cHolder.binding.imgAuthor.loadUrl(comment.author?.picture?.contentUrl, ImageOptions.AVATAR)

        val dates = mutableListOf(
            comment.publishedAt?.let { formatRelativeDate(it, holder.itemView.context) }
            )

        if (comment.updatedAt != null) {
            dates.add("-")
            dates.add(holder.context.getString(R.string.news_list_item_modify))
        }

        // Null entries are dropped before joining, so an edited comment reads "<relative date> -
        // <modified label>", and one without publishedAt reads "- <modified label>".
        cHolder.binding.txtDate.text = TextUtils.join(" ", dates.filterNotNull())

        // Step ordinal: 0 loading replies, 1 more replies to load, 2 nothing left to load
        when (comment.step.ordinal) {
            0 -> {
                cHolder.binding.txtLoadMore.visibility = View.GONE
                cHolder.binding.progressLoadMore.visibility = View.VISIBLE
            }
            1 -> {
                cHolder.binding.txtLoadMore.visibility = View.VISIBLE
                cHolder.binding.progressLoadMore.visibility = View.GONE
            }
            2 -> {
                cHolder.binding.txtLoadMore.visibility = View.GONE

                cHolder.binding.progressLoadMore.visibility = View.GONE

            }
        }

        // If commentCount is null, txtComment keeps whatever the previous bind set. A count of 0
        // hides it, and a positive count is shown as its number.
        comment.commentCount?.let { count ->
            val canVisible = count > 0
            cHolder.binding.txtComment.visibility = if (canVisible) View.VISIBLE else View.GONE
            cHolder.binding.txtComment.text = "$count"
        }

        holder.bindTranslation(comment)
        cHolder.binding.txtTranslate.apply {
            // The translate action appears only for a known language other than
            // getDefaultLanguage(). Its label offers to revert once translated text is shown.
            when (comment.language == null || comment.language == getDefaultLanguage()) {
                true -> visibility = View.GONE
                false -> {
                    text = if (comment.isTranslated && comment.translatedText != null) {
                        holder.context.getString(R.string.news_traduction_revert)
                    } else {
                        holder.context.getString(R.string.news_translation_label)
                    }
                    visibility = View.VISIBLE
                }
            }
        }
        // In this mode the reply counter is hidden on every comment, and the action menu is hidden
        // on comments whose author uuid equals userUUID.
        if(isCurrentUserMode){
            cHolder.binding.txtComment.visibility = View.GONE
            cHolder.binding.btnActionMenu.visibility = if(comment.author?.uuid == userUUID) View.GONE else  View.VISIBLE
        }
    }

    /**
     * An empty payload list means a full bind. Otherwise each known string payload rebinds only
     * its widget, and any other payload is ignored.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val comment = currentList[position] ?: return
            payloads.forEach { payload: Any ->
                when ((payload as? String)) {
                    WIDGET_TRANSLATE -> holder.bindTranslation(comment)
                    WIDGET_LIKE -> holder.bindVote(comment)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_news_comment, parent, false)
        val binding = ItemNewsCommentBinding.bind(inflater)

        // Listeners are attached once per holder and look up the item at click time from
        // bindingAdapterPosition. getOrNull ignores clicks while that position is NO_POSITION (-1)
        // or out of range.
        return CommentViewHolder(binding).apply {
            this.binding.imgAuthor.setOnClickListener { v: View ->
                val listener = onNewsCommentClickListener
                val comment = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                comment.author?.let { listener.onAuthorClick(it.uuid, it.firstName ?: "") }
            }

            this.binding.btnActionMenu.setOnClickListener { v: View ->
                val listener = onNewsCommentClickListener
                val comment = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onMenuClick(v, comment, bindingAdapterPosition)
            }

            this.binding.txtUpVote.setOnClickListener { v: View ->
                val listener = onNewsCommentClickListener
                val comment = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onVoteClick(comment, bindingAdapterPosition)
            }

            this.binding.txtComment.setOnClickListener { v: View ->
                val listener = onNewsCommentClickListener
                val comment = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onShowChildrenClick(comment, bindingAdapterPosition)
            }

            this.binding.txtLoadMore.setOnClickListener { v: View ->
                val listener = onNewsCommentClickListener
                val comment = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                listener.onShowMoreChildrenClick(comment, bindingAdapterPosition)
            }

            this.binding.txtReply.setOnClickListener { v: View ->
                val comment = currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                // For a top-level comment no parent matches, so parentPosition is -1 and the
                // parent passed on is null.
                val parentPosition = comments.indexOfFirst { it.uuid == comment.parentUUID }
                onNewsCommentClickListener.onReplyClick(comments.getOrNull(parentPosition), parentPosition, comment, bindingAdapterPosition)
            }

            this.binding.txtTranslate.setOnClickListener { v: View ->
                onNewsCommentClickListener.onTranslateClick(currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener, bindingAdapterPosition)
            }

            this.binding.imgGifLayout.setOnClickListener { v: View ->
                onNewsCommentClickListener.onMediaClick(currentList.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener, bindingAdapterPosition)
            }
        }
    }

    /**
     * Duplicates inside the batch are dropped by uuid, keeping the first one; entries already in
     * the list are not checked. Example: five comments, two of which share a uuid, insert four
     * items and notify a range of four starting at position.
     */
    fun addComments(position: Int, comments: List<Comment>) {
        this.comments.addAll(position, comments.distinctBy { it.uuid })
        notifyItemRangeInserted(position, comments.distinctBy { it.uuid }.size)
    }

    fun insertComment(position: Int, comment: Comment?) {
        if (comment == null) return
        comments.add(position, comment)
        notifyItemInserted(position)
    }

    /**
     * Inserts the reply after the last loaded comment with the same parentUUID, or right after the
     * parent if it has no loaded replies. The parent's commentCount and currentOffset are bumped
     * when they are non-null. Example: a parent at 4 with replies at 5 and 6 puts the new reply at
     * 7, and with no replies it goes to 5. If neither is found, the reply goes to 1.
     */
    fun addReply(comment: Comment?) {
        if (comment == null) return
        val firstChildIndex = comments.indexOfLast { it.parentUUID == comment.parentUUID }
        val firstChild = comments.getOrNull(firstChildIndex)
        var commentIndex = 0
        val parentComment = findParentComment(comment)
        parentComment?.let {
            commentIndex = comments.indexOf(parentComment)
            it.commentCount = it.commentCount?.plus(1)
            it.currentOffset = it.currentOffset?.plus(1)
            notifyItemChanged(commentIndex)
        }
        // The last comment sharing the same parent wins over the parent itself
        if (firstChild != null) {
            commentIndex = comments.indexOf(firstChild)
        }
        insertComment(commentIndex + 1, comment)
    }

    /**
     * Returns the first loaded comment whose uuid equals the given comment's parentUUID, or null.
     */
    fun findParentComment(comment: Comment) = comments.firstOrNull { it.uuid == comment.parentUUID }

    /**
     * Removes the comment and its direct replies, then decrements the parent's count. The single
     * range notification assumes the comment is at index with those replies right after it.
     * Example: a comment at 3 with two replies notifies positions 3 to 5.
     */
    fun removeComment(index: Int, comment: Comment?) {
        if (comment == null) return
        val parentComment = findParentComment(comment)
        parentComment?.let {
            val parentIndex = comments.indexOf(parentComment)
            it.commentCount = it.commentCount?.minus(1)
            notifyItemChanged(parentIndex)
        }
        comments.remove(comment)
        val itemRemoved = comments.filter { it.parentUUID == comment.uuid }
        comments.removeAll(itemRemoved)
        notifyItemRangeRemoved(index, itemRemoved.size + 1)
    }

    /**
     * Removes only the direct replies and leaves the parent's count unchanged. The notified range
     * starts at index, so index must be the position of the first reply.
     */
    fun removeReplies(index: Int, comment: Comment) {
        val itemRemoved = comments.filter { it.parentUUID == comment.uuid }
        comments.removeAll(itemRemoved)
        notifyItemRangeRemoved(index, itemRemoved.size)
    }

    /**
     * Payload keys passed to notifyItemChanged and matched in the payload version of
     * onBindViewHolder.
     */
    companion object {
        private const val WIDGET_LIKE = "like"
        private const val WIDGET_TRANSLATE = "translate"
    }
}
