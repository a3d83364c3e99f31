/*
 * Shows the signed-in user's chat conversations in a swipe-refreshable list, backed by a
 * ChatViewModel shared with the host activity. Nothing loads until the dashboard's current user
 * arrives; that event opens the chat socket, builds the adapter and registers observers that send
 * the history Resource to showLoading, showConversations, hideLoading or handleLoadError. The
 * socket connects in onResume and disconnects in onPause, unless refreshOnResume was cleared first
 * by opening a chat. Removing a conversation shows an undo snackbar, and conversations flagged for
 * match review open one review dialog.
 */
package com.orange.quatevio.ui.feature.chat.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.domain.ChatConversationHistoryResponse
import com.orange.quatevio.domain.ChatMessage
import com.orange.quatevio.domain.User
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.orange.quatevio.ui.feature.matching.review.MatchReviewDialogFragment
import kotlinx.coroutines.launch
import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.ChatListAdapter
import quatevio.ChatListErrorFunction
import quatevio.ChatListRefreshListener
import quatevio.ChatListShowConversationsFunction
import quatevio.ChatListShowLoadingFunction
import quatevio.ChatListStateAction
import quatevio.ChatMessageHandler
import quatevio.ChatReloadObserver
import quatevio.ChatSnackbarCallback
import io.socket.client.Socket
import quatevio.ChatSwipeCallback
import quatevio.ChatViewModel
import quatevio.NetworkState
import quatevio.EmptyStateInitializer
import quatevio.ExtensionMarker
import com.orange.quatevio.databinding.FragmentChatListBinding
import quatevio.HideLoadingReference
import quatevio.LocalVaultWrapper2
import quatevio.Navigator
import quatevio.Resource
import quatevio.ResourceStatus
import quatevio.SocketClientHolder
import quatevio.SpannableMarker
import quatevio.UndoDeleteClickListener
import quatevio.applyThemeColors
import quatevio.autoCleared
import quatevio.isTablet
import quatevio.observe
import quatevio.observeResult
import quatevio.handleError
import quatevio.viewBinding

class ChatListFragment(navigator: Navigator, sharedPreferencesManager: LocalVaultWrapper2) : InjectingBaseFragment() {

    /**
     * Scoped to the activity, so the jobs map, LiveData values and launched loads outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    internal val viewModel: ChatViewModel by activityViewModels { viewModelFactory }
    /**
     * Assigned only when the current user arrives, so onConversationRemoved and showConversations
     * depend on that having happened first.
     */
    internal var adapterHistory: ChatListAdapter by autoCleared()
    private val binding by viewBinding(FragmentChatListBinding::bind)

    /**
     * Must be set before onCreate runs, because onCreate reads it; an unset value throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentFactory: FragmentFactory
    /**
     * Built once per view in onViewCreated and reused for every removal, so its action and
     * callbacks are replaced on each use.
     */
    var snackbar: Snackbar? = null
    var user: User? = null
    var matchReviewDialog: MatchReviewDialogFragment? = null

    var chatSubscription: Socket? = null
    /**
     * When true, onPause disconnects the socket; onPause always sets it back to true afterwards,
     * so clearing it spares exactly one pause.
     */
    var keepChatOnPause = true

    // used to manage appearance on first load
    private var firstLoad = true
    internal var initialized = true

    // used to prevent undo of delete if no longer connected
    internal var connected = true
    /**
     * The last removed conversation that is still waiting for undo or for its deletion to be
     * committed.
     */
    internal var pendingConversation: ChatConversationHistoryResponse? = null

    // stores the observer for the chat message data
    private var messageObserver: Observer<ChatMessage>? = null

    // set once the history and new-talk observers are registered; they follow the fragment's
    // lifecycle, not the view's
    private var resultObserversAdded = false

    // stores the swipe helper attached to the history list
    private var swipeHelper: ItemTouchHelper? = null

    // marks the talk as open while connected
    private val connectivityObserver = Observer<NetworkState> {
        // Registered in onResume with the fragment as owner; any state other than ONLINE posts
        // false.
        viewModel.isTalkOpen.postValue(it == NetworkState.ONLINE)
    }

    private val noOpListener = ConversationClickListener(this)

    private val conversationActionListener = SnackbarHandler()

    /**
     * Receives removal events from the adapter and runs the undo flow shared by all removals.
     */
    inner class SnackbarHandler : ExtensionMarker {
        val fragment get() = this@ChatListFragment

        override fun onConversationRemoved(position: Int, item: ChatConversationHistoryResponse, silent: Boolean) {
            // The adapter's items are checked after the removal, so removing the last row switches
            // the layout to the empty state.
            if (adapterHistory.items.isEmpty()) {
                binding.apply {
                    root.showEmpty(EmptyStateInitializer(this@ChatListFragment))
                }
            } else {
                hideLoading()
            }
            // Silent removals, and removals while offline, show no snackbar and leave
            // pendingConversation as it was.
            if (!silent && connected) {
                // A second removal while the first snackbar is still up commits the first:
                // removing A, then B, calls deleteTalk(A.hash, chatId) and then makes B pending.
                if (snackbar?.isShownOrQueued == true) {
                    val hash = pendingConversation?.hash
                    val chatId = user?.chatId
                    if (hash != null && chatId != null) {
                        viewModel.deleteTalk(hash, chatId)
                        pendingConversation = null
                    }
                }
                snackbar?.setAction(
                    context?.getString(R.string.common_labels_cancel),
                    UndoDeleteClickListener(0, position, this, item)
                )
                pendingConversation = item
                val jr = ChatSnackbarCallback(this)
                snackbar?.removeCallback(jr)
                snackbar?.addCallback(jr)
                snackbar?.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so child fragments restored during it, such as the review
        // dialog, are built by this factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.CHAT_LIST)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_chat_list, container, false)

    /**
     * Does nothing until a user with a chatId is known; the check on the job map keeps a second
     * concurrent load from starting, and the load runs on the io dispatcher in viewModelScope, so
     * leaving the screen does not cancel it.
     */
    internal fun fetchConversationHistory() {
        user?.chatId?.let { userChatId ->
            if (viewModel.jobs["GET_CONVERSATION_HISTORY_JOB"]?.isActive != true) {
                viewModel.jobs["GET_CONVERSATION_HISTORY_JOB"] =
                    viewModel.viewModelScope.launch(viewModel.dispatcherProvider.io) {
                        viewModel.loadConversationHistory(userChatId)
                    }
            }
        }
    }

    /**
     * The snackbar is dismissed here, so an undo cannot outlive the visible screen.
     */
    override fun onPause() {
        super.onPause()
        if (keepChatOnPause) {
            chatSubscription?.disconnect()
        }
        keepChatOnPause = true

        if (snackbar?.isShownOrQueued == true) {
            snackbar?.dismiss()
        }
    }

    /**
     * On the first resume the user is usually still unknown, so fetchConversationHistory returns
     * at once and the real load starts from the user observer.
     */
    override fun onResume() {
        super.onResume()
        chatSubscription?.connect()
        viewModel.connectivityLiveData.observe(this, connectivityObserver)
        fetchConversationHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        snackbar = Snackbar.make(view, getString(R.string.chat_conversation_deleted), Snackbar.LENGTH_LONG)
        // Keeps the connected flag current, because the undo snackbar is shown only while online.
        observe(viewModel.connectivityLiveData) {
            connected = it == NetworkState.ONLINE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.setTitle(getString(R.string.tabbar_chat))
        (activity as? DashboardActivity)?.currentUser?.observe(viewLifecycleOwner, object : Observer<User> {
            override fun onChanged(it: User) {
                this@ChatListFragment.user = it
                fetchConversationHistory()
                chatSubscription = SocketClientHolder.connect(it.chatId!!, it.chatToken!!)
                viewModel.subscribeToChat()
                // Returning here leaves the socket open and the chat subscribed but no adapter
                // built.
                val context = context ?: return
                adapterHistory = ChatListAdapter(
                    listener = noOpListener,
                    conversationActionListener = conversationActionListener,
                    chatId = it.chatId ?: "",
                    tablet = context.isTablet
                )
                adapterHistory.name = it.firstName
                binding.apply {
                    recyclerHistory.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    recyclerHistory.adapter = adapterHistory
                }
                // The history and new-talk observers follow the fragment lifecycle, so this flag
                // adds them once even when the user emits again or the view is recreated.
                val addObservers = !resultObserversAdded
                resultObserversAdded = true
                if (addObservers) observeResult(
                    viewModel.conversationHistory,
                    HideLoadingReference(this@ChatListFragment),
                    ChatListShowLoadingFunction(this@ChatListFragment),
                    ChatListShowConversationsFunction(this@ChatListFragment),
                    ChatListErrorFunction(this@ChatListFragment)
                )

                // Remove the previous observer (if it exists) to prevent multiple subscriptions
                messageObserver?.let { viewModel.chatMessage.removeObserver(it) }
                // The message observer is removed and added again on every user emission, so only
                // one ever receives messages.
                messageObserver = observe(viewModel.chatMessage, ChatMessageHandler(this@ChatListFragment))

                if (addObservers) observe(viewModel.isNewTalk, ChatReloadObserver(this@ChatListFragment))
            }
        })
        binding.swipeRefreshChat.apply {
            applyThemeColors()
            setOnRefreshListener(
                ChatListRefreshListener(
                    this,
                    this@ChatListFragment
                )
            )
        }
        // Called here and again for every user emission, so subscribeToChat runs at least twice.
        viewModel.subscribeToChat()
    }

    internal fun hideLoading() {
        binding.apply {
            root.showContent()
            swipeRefreshChat.isRefreshing = false
        }
    }

    /**
     * Only when handleError reports the failure as handled is pull-to-refresh turned off and the
     * error state shown, with a retry action carrying the status.
     */
    internal fun handleLoadError(status: Int, message: String?) {
        binding.apply {
            if (handleError(status, message)) {
                swipeRefreshChat.isEnabled = false
                root.showError(ChatListStateAction(this@ChatListFragment, status))
            }
        }
    }

    /**
     * The full-screen loader appears only on the first load; later loads keep the current list and
     * only turn off pull-to-refresh.
     */
    internal fun showLoading() {
        binding.apply {
            swipeRefreshChat.isEnabled = false
            if (firstLoad) {
                root.showLoading()
                firstLoad = false
            }
        }
    }

    /**
     * A null list only turns pull-to-refresh back on and leaves the current rows in place.
     */
    internal fun showConversations(list: List<ChatConversationHistoryResponse>?) {
        binding.swipeRefreshChat.isEnabled = true
        list?.let {
            if (it.isEmpty()) {
                binding.root.showEmpty(EmptyStateInitializer(this@ChatListFragment))
            } else {
                // The list is cleared and refilled one row at a time, with one insert notification
                // per row.
                adapterHistory.apply {
                    items.clear()
                    notifyDataSetChanged()
                }
                adapterHistory.apply {
                    for (item in it) {
                        items.add(item)
                        notifyItemInserted(items.lastIndex)
                    }
                }
                context?.let { context ->
                    if (!context.isTablet) {
                        val br = ChatSwipeCallback(this@ChatListFragment)
                        swipeHelper?.attachToRecyclerView(null)
                        swipeHelper = ItemTouchHelper(br).also { h -> h.attachToRecyclerView(binding.recyclerHistory) }
                    }
                }
                // Keeps rows with matchReview true and a matchId; a row whose matchReview is null
                // or false, or whose matchId is null, is dropped.
                val listValidReview: List<ChatConversationHistoryResponse> = it.filter { r -> r.matchReview == true && r.matchId != null }

                // get a new or existing fragment
                if (listValidReview.isNotEmpty()) {
                    val user = user
                    // The tag lookup finds a dialog restored by the child fragment manager, so a
                    // recreated screen does not show a second one.
                    matchReviewDialog = matchReviewDialog
                        ?: childFragmentManager.findFragmentByTag(MatchReviewDialogFragment::class.simpleName) as? MatchReviewDialogFragment
                    if (user != null && matchReviewDialog == null) {
                        val dialog = childFragmentManager.fragmentFactory.instantiate(
                            requireContext().classLoader,
                            MatchReviewDialogFragment::class.qualifiedName!!
                        ) as MatchReviewDialogFragment
                        dialog.apply {
                            this.user = user
                            this.conversations = listValidReview
                            this@ChatListFragment.matchReviewDialog = this

                            this.rootView = binding.recyclerHistory

                            matchReviewDialog?.show(this@ChatListFragment.childFragmentManager, MatchReviewDialogFragment::class.simpleName)
                        }
                    }
                }
                viewModel.isNewTalk.postValue(false)
                // Replaces the loaded value with a success that has no data, so an observer added
                // later does not receive this list a second time.
                viewModel.conversationHistory.setValue(Resource(ResourceStatus.SUCCESS, null, null, null))
            }
        }
    }

    /**
     * Cleared when a chat is opened, so the next onPause leaves the socket connected.
     */
    var refreshOnResume
        get() = keepChatOnPause
        set(value) { keepChatOnPause = value }
    internal var fetchDone = true
    val currentUser get() = user

    internal class ConversationClickListener(val fragment: ChatListFragment) : SpannableMarker {
        fun onConversationClick(conversation: ChatConversationHistoryResponse) {
            // Cleared before the null checks, so the next pause keeps the socket connected even if
            // no chat opens.
            fragment.refreshOnResume = false
            val context = fragment.context ?: return
            val currentUser = fragment.currentUser
            // No chat opens unless both the user and the interlocutor are found.
            val interlocutor = conversation.getInterlocutorInfos(currentUser?.chatId)
            if (currentUser != null && interlocutor != null) {
                // The label "chat_list" is passed to the chat screen together with the user, talk
                // hash and blocked state.
                val builder = ChatActivity.IntentBuilder(context, interlocutor, "chat_list").apply {
                    withUser(currentUser)
                    withTalkHash(conversation.hash)
                    withBlocked(conversation.blockedAt != null)
                }
                fragment.startActivity(builder.build())
            }
        }
    }

    companion object {
        /**
         * Retry entry point; it obeys the same user and running-job checks as every other load.
         */
        fun retryFetchHistory(fragment: ChatListFragment) = fragment.fetchConversationHistory()
    }
}
