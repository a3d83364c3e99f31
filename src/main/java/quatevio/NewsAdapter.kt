/*
 * Adapts paged News items into four kinds of RecyclerView rows: regular news, system info cards,
 * system cards with a go-to button, and the base adapter's empty row. getContentItemViewType picks
 * the kind from the item, onCreateViewHolder inflates the matching binding, and the full
 * onBindViewHolder fills it in. The update methods store a new News.State on the item and call
 * notifyItemChanged with a string payload, which the payload overload of onBindViewHolder turns
 * into a partial rebind of one section of the news view.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.NewsView
import com.orange.quatevio.databinding.ItemNewsBinding
import com.orange.quatevio.databinding.ItemNewsSystemActionBinding
import com.orange.quatevio.databinding.ItemNewsSystemInfoBinding

class NewsAdapter(
        private val lifecycle: Lifecycle, showEmptyView: Boolean,
        private val onActionClickListener: NewsView.OnActionClickListener,
        private val userLinkClickListener: UserLinkClickListener,
        private val callback: NewsItemCallback?,
        private val onPollAnswerListener: NewsView.OnPollAnswerListener
) : PagingStateAdapter<News>(News.DIFF_CALLBACK, NewsAdapterDefaults, showEmptyView) {

    /**
     * Payload strings passed to notifyItemChanged by the update methods below and matched in the
     * payload bind overload.
     */
    companion object {
        private const val PAYLOAD_LIKE = "like"
        private const val PAYLOAD_POLL = "poll"
        private const val PAYLOAD_MENU = "menu"
        private const val PAYLOAD_FAVORITE = "favorite"
        private const val PAYLOAD_TRANSLATE = "translate"

        /**
         * Each view type is a distinct single bit, so no two kinds share a value; the code here
         * only tests them for equality.
         */
        private const val CONTENT_ITEM_VIEW_TYPE = 1 shl 0
        private const val PIP_VIEW_TYPE_ACTION_SYSTEM_GOTO = 1 shl 1
        private const val PIP_VIEW_TYPE_ACTION_SYSTEM_INFO = 1 shl 2
        private const val EMPTY_ITEM_VIEW_TYPE = 1 shl 3
    }

    /**
     * Read at each full bind of a news row, so changing it affects rows bound afterwards, not rows
     * already on screen.
     */
    var showActions = true

    //region RecyclerView Adapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PIP_VIEW_TYPE_ACTION_SYSTEM_INFO -> {
                    SystemInfoViewHolder(
                    ItemNewsSystemInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            PIP_VIEW_TYPE_ACTION_SYSTEM_GOTO -> {
                    SystemActionGoToViewHolder(
                    ItemNewsSystemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ).apply {
                        // Checks adapterPosition because a clicked holder may already be detached
                        // or removed, in which case it is NO_POSITION and the click is dropped; a
                        // null item is ignored too.
                        binding.btnGoTo.setOnClickListener { view ->
                            if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.let { news ->
                                onActionClickListener.onSystemTargetClick(view, news, adapterPosition)
                            }
                        }
                }
                }
            CONTENT_ITEM_VIEW_TYPE -> {
                    // The action listener is set on the news view once at creation, while the link
                    // and poll listeners go to the holder and are read back from it at each bind.
                    NewsItemViewHolder(
                        ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        userLinkClickListener, lifecycle, onPollAnswerListener)
                            .apply { newsView.onActionClickListener = onActionClickListener }
            }
            // Empty rows are created by the base adapter; any view type not listed here throws.
            EMPTY_ITEM_VIEW_TYPE -> super.onCreateViewHolder(parent, viewType)
            else -> throw IllegalArgumentException("")
        }
    }


    override fun getContentItemViewType(position: Int): Int {
        // A null item maps to the empty row. Otherwise the system block decides: with a target it
        // becomes a go-to card, without one an info card, and items with no system block are
        // regular news.
        val item = getItem(position) ?: return EMPTY_ITEM_VIEW_TYPE

        item.system?.let {
            return if (it.target != null) {
                PIP_VIEW_TYPE_ACTION_SYSTEM_GOTO
            } else {
                PIP_VIEW_TYPE_ACTION_SYSTEM_INFO
            }
        } ?: run {
            return CONTENT_ITEM_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CONTENT_ITEM_VIEW_TYPE -> {
                getItem(position)?.let {
                    // The cast holds because this type is only created as NewsItemViewHolder; the
                    // position is stored on the view before binding.
                    val newsItemViewHolder = holder as NewsItemViewHolder
                    newsItemViewHolder.newsView.position = position
                    newsItemViewHolder.newsView.bind(
                            it,
                            newsItemViewHolder.userLinkClickListener,
                            newsItemViewHolder.pollAnswerListener,
                        showActions)
                }
            }
            PIP_VIEW_TYPE_ACTION_SYSTEM_INFO -> {
                getItem(position)?.let {
                    val systemInfoViewHolder = holder as SystemInfoViewHolder
                    // The info and go-to types are only returned for items whose system is
                    // non-null, matching getContentItemViewType.
                    val system = requireNotNull(it.system)
                    // A missing title or body is set to an empty string so a recycled row does not
                    // keep text from its previous item.
                    systemInfoViewHolder.binding.txtTitle.text = system.title?.let { title -> title.parseAsHtml() } ?: ""
                    systemInfoViewHolder.binding.txtMessage.text = system.body?.let { body -> body.parseAsHtml() } ?: ""
                    systemInfoViewHolder.binding.imgInfo.loadUrl(system.pictureUrl)
                }
            }
            PIP_VIEW_TYPE_ACTION_SYSTEM_GOTO -> {
                getItem(position)?.let {
                    val systemActionGoToViewHolder = holder as SystemActionGoToViewHolder
                    val system = requireNotNull(it.system)
                    systemActionGoToViewHolder.binding.txtTitle.text = system.title?.let { title -> title.parseAsHtml() } ?: ""
                    systemActionGoToViewHolder.binding.txtMessage.text = system.body?.let { body -> body.parseAsHtml() } ?: ""
                    // The button text falls back to empty when the target has no label.
                    systemActionGoToViewHolder.binding.btnGoTo.text = system.target?.label ?: ""
                }
            }
            EMPTY_ITEM_VIEW_TYPE -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Partial updates apply only to non-empty rows that carry payloads; an empty payload list
        // or an empty row falls through to the full bind.
        if (getItemViewType(position) != EMPTY_ITEM_VIEW_TYPE && payloads.isNotEmpty()) {
            getItem(position)?.let { news ->
                for (payload in payloads) {
                    // Non-string or unknown payloads match no branch and are skipped; several
                    // payloads merged into one list are applied in order.
                    when (payload as? String) {
                        PAYLOAD_LIKE -> (holder as NewsItemViewHolder).newsView.bindVotes(news)
                        PAYLOAD_MENU -> (holder as NewsItemViewHolder).newsView.bindMenu(news)
                        PAYLOAD_POLL -> (holder as NewsItemViewHolder).newsView.setPollLoading(news.state.isLoadingPoll)
                        PAYLOAD_FAVORITE -> (holder as NewsItemViewHolder).newsView.bindFavorite(news)
                        PAYLOAD_TRANSLATE -> (holder as NewsItemViewHolder).newsView.bindTranslation(news)
                    }
                }
            }
            // Returns even when the item is null, so no full rebind happens in that case.
            return
        }
        onBindViewHolder(holder, position)
    }
    //endregion

    fun setSubscribe(newsItemIndex: Int, subscribed: Boolean) {
        getItem(newsItemIndex)?.let{ news ->
            news.isSubscribe = subscribed
            // Replacing the whole state clears every loading flag along with the subscription
            // change.
            news.state = News.State(false, false, false, false, false, false)
        }
        // The menu payload is sent even when no item exists at that index.
        notifyItemChanged(newsItemIndex, PAYLOAD_MENU)
    }
    fun updateState(
            newsItemIndex: Int,
            isFallingLike: Boolean? = null,
            isLoadingFavorite: Boolean? = null,
            isLoadingMenu: Boolean? = null,
            isLoadingTranslation: Boolean? = null,
            isLoadingPoll: Boolean? = null
    ) {

        val news = getItem(newsItemIndex)

        // Only the first non-null flag, in parameter order, is applied: updateState(2,
        // isLoadingMenu = true, isLoadingPoll = true) sets only the menu flag and sends only
        // PAYLOAD_MENU. This branch and the others except translation build a fresh State, so any
        // other loading flag on the item goes back to false.
        if (isFallingLike != null) {
            news?.state = News.State(isFallingLike, false, false, false, false, false)
            notifyItemChanged(newsItemIndex, PAYLOAD_LIKE)
        } else if (isLoadingFavorite != null) {
            news?.state = News.State(false, isLoadingFavorite, false, false, false, false)
            notifyItemChanged(newsItemIndex, PAYLOAD_FAVORITE)
        } else if (isLoadingMenu != null) {
            news?.state = News.State(false, false, isLoadingMenu, false, false, false)
            notifyItemChanged(newsItemIndex, PAYLOAD_MENU)
        } else if (isLoadingTranslation != null) {
            // Translation is the only branch that copies the existing state and keeps the other
            // flags; the fallback state carries the flag in the sixth position. With no item the
            // payload is still sent.
            news?.state = news?.state?.copy(isLoadingTranslation = isLoadingTranslation)
                    ?: News.State(false, false, false, false, false, isLoadingTranslation)
            notifyItemChanged(newsItemIndex, PAYLOAD_TRANSLATE)
        } else if (isLoadingPoll != null) {
            news?.state = News.State(false, false, false, isLoadingPoll, false, false)
            notifyItemChanged(newsItemIndex, PAYLOAD_POLL)
        }
    }

}
