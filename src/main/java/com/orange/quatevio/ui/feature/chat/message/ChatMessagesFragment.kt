/*
 * Shows one chat conversation. It reads the conversation ids from the hosting activity's intent,
 * opens a socket through SocketClientHolder and fills a RecyclerView from ChatViewModel's history
 * and incoming messages. The text input is driven by WritingViewModel2, and its send events end in
 * sendMessage. Unsent text is saved per conversation on stop and restored when the view is
 * created. Block, unblock and report each run as a named job in the view model, and their results
 * switch the blocked banner, the reporting menu item and socket notices. Network state feeds
 * isTalkOpen, which loads or opens the talk on the first online state and toggles the error layout
 * later.
 */
package com.orange.quatevio.ui.feature.chat.message

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.BlockTarget
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.ChatMessage
import com.orange.quatevio.domain.ChatMessageReceive
import com.orange.quatevio.domain.MessageSender
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.MessagesSpecificKeys
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Receiver
import com.orange.quatevio.domain.ServerConversationNotif
import com.orange.quatevio.domain.Talk
import com.orange.quatevio.domain.TalkInfos
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.util.span.UserName

import java.security.InvalidParameterException
import java.util.Date

import kotlinx.coroutines.launch

import quatevio.AnalyticsTracker
import quatevio.AppScreen
import quatevio.BlockRetryHandler
import quatevio.CachedValues
import quatevio.DefaultMessage
import quatevio.LocalVaultWrapper2
import quatevio.TimestampedItem
import quatevio.ChatLayoutChangeListener
import quatevio.ChatMessageClickListener
import quatevio.ChatMessageAdapter
import quatevio.ChatScrollRunnable
import io.socket.client.Socket
import quatevio.ChatViewModel
import quatevio.NetworkState
import quatevio.DownloadCompleteReceiver
import com.orange.quatevio.databinding.FragmentChatMessagesBinding
import quatevio.GridSpacingItemDecoration
import quatevio.IdleContent
import quatevio.MediaConfig
import quatevio.Message3
import quatevio.Navigator
import quatevio.ReportRetryHandler
import quatevio.SaveImageAction
import quatevio.SaveImageMenu
import quatevio.SaveImageSnackbar
import quatevio.SocketClientHolder
import quatevio.UnblockRetryHandler
import quatevio.UserLinkClickListener
import quatevio.ViewConfig
import quatevio.WritingViewModel2
import quatevio.autoCleared
import quatevio.SaveImageMenu.Companion.enqueueDownload
import quatevio.handleError
import quatevio.isSameDay
import quatevio.observe
import quatevio.observeResult
import quatevio.setItemDecoration
import quatevio.viewBinding

/**
 * The navigator opens links and full-screen images; the vault stores the unsent draft text.
 */
class ChatMessagesFragment(private val navigator: Navigator, private val sharedPreferencesManager: LocalVaultWrapper2) : InjectingBaseFragment() {

    internal val binding: FragmentChatMessagesBinding by viewBinding(BindingFactory)

    /**
     * Set only in onCreateOptionsMenu; showBlockedBanner, onConnectionChanged and onSuccessUnblock
     * throw if they run before the menu exists.
     */
    private lateinit var menuItemChatReporting: MenuItem
    /**
     * This id, userChatId, userChatToken and openChatContext are read in onViewCreated, which
     * throws if any of them is missing from the intent.
     */
    private lateinit var interlocutorUserChatId: String
    private lateinit var userChatId: String
    private lateinit var userChatToken: String
    /**
     * Empty when the intent has no hash; it is then filled from the takeRoom observer once the
     * server opens a room.
     */
    private lateinit var talkHash: String
    private lateinit var interlocutorName: String
    private lateinit var userName: String
    /**
     * Starts from the intent flag, is set when a BLOCKING message for this talk arrives, and is
     * cleared on a successful unblock.
     */
    private var blocked = false
    /**
     * When true, a successful report is followed by blockUser.
     */
    private var reported = false
    /**
     * Set when the connection drops, so the next online state restores the input, menu and
     * history.
     */
    private var wasDisconnected = false

    /**
     * Handed to the adapter in onViewCreated and only changed in place with clear, addAll and add,
     * each followed by an adapter notify.
     */
    internal var messages: MutableList<TimestampedItem> = ArrayList()
    /**
     * Lets the first-online branch in onActivityCreated run once per fragment instance.
     */
    private var firstConnect = true

    private var adapterMessage: ChatMessageAdapter by autoCleared()
    private val chatViewModel: ChatViewModel by viewModels { viewModelFactory }
    private val inputViewModel: WritingViewModel2 by viewModels { viewModelFactory }

    /**
     * Registered in onResume and unregistered in onPause; it reports a finished download with a
     * snackbar on the fragment's view.
     */
    private val downloadReceiver = DownloadCompleteReceiver { SaveImageSnackbar { view }.invoke(it) }

    /**
     * Opened in onViewCreated; onPause may close it, depending on openChatContext and resumed.
     */
    private var chatSubscription: Socket? = null

    /**
     * Becomes true the first time isActive is called and is never reset.
     */
    private var resumed = false
    /**
     * The value "chat_list" skips the extra subscribe in onResume and can keep the socket open in
     * onPause; it is also sent in the Receiver when a new talk is opened.
     */
    private lateinit var openChatContext: String

    private val messageListener = object : ChatMessageClickListener() {
        override fun onNewsClicked(message: DefaultMessage?, view: View) {
            // Acts only when the media is of type NEWS and its converted content is a News;
            // otherwise the tap is ignored.
            val news = message?.media?.takeIf { it.type == MediaType.NEWS }?.convertedContent as? News ?: return
            startActivity(NewsDetailActivity.createIntent(view.context, news.uuid, false))
        }

        override fun onMediaClicked(message: DefaultMessage?, view: View) {
            val media = message?.media ?: return
            // Only images and GIFs open the full-screen viewer, each as a one-item list; other
            // media types return.
            val shown = when (media.type) {
                MediaType.IMAGE -> QuatevioMedia.Image(Uri.parse(media.content), null)
                MediaType.GIF -> QuatevioMedia.Gif(media.content)
                else -> return
            }
            navigator.openFullImage(view.context, listOf(shown))
        }

        /** A picture can be saved to the downloads; the permission's answer comes back as request 1. */
        override fun onMediaLongClicked(message: DefaultMessage?, view: View) {
            // Non-image media ignore the long press.
            val media = message?.media?.takeIf { it.type == MediaType.IMAGE } ?: return
            val save = SaveImageAction(view.context, view, Uri.parse(media.content), this@ChatMessagesFragment, 1)
            SaveImageMenu(view.context, view) { save() }.show()
        }
    }

    private val userActionListener = object : UserLinkClickListener {
        // Taps on user names do nothing here.
        override fun onUserNameClick(userName: UserName) { }
        override fun onUriClick(url: Uri) {
            // A link opens only while the fragment is attached to a context.
            context?.let {
                navigator.openUri(it, url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.logScreenView(activity, AppScreen.CHAT_REPORTING)
    }

    override fun isActive(): Boolean {
        // Side effect: marks the fragment as resumed for the socket decision in onPause.
        resumed = true
        return super.isActive()
    }

    /**
     * The connection observer is registered here rather than in onViewCreated, because
     * onConnectionChanged needs menuItemChatReporting. Each call registers a new observer.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.chat_toolbar, menu)

        menuItemChatReporting = menu.findItem(R.id.action_chat_reporting)

        observe(chatViewModel.isTalkOpen) {
            activity?.let { activity ->
                if (!activity.isFinishing) {
                    onConnectionChanged(it)
                }
            }
        }

        // The banner also hides the reporting item, so it can only be shown once the menu exists.
        if (blocked) {
            showBlockedBanner()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call the toolbar menu callbacks are not invoked.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_chat_messages, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_chat_reporting) {

            val dialog = ChatReportingDialogFragment()
            val arguments = Bundle()

            // The dialog gets the interlocutor name, talk hash and user chat id under these keys;
            // the method still returns the superclass result.
            arguments.putString("REPORTING_DIALOG_EXTRA", interlocutorName)
            arguments.putString("REPORTING_DIALOG_TALK_EXTRA", talkHash)
            arguments.putString("REPORTING_DIALOG_CHAT_ID_EXTRA", userChatId)

            dialog.arguments = arguments

            dialog.show(childFragmentManager, ChatReportingDialogFragment::class.simpleName)
        }

        return super.onOptionsItemSelected(item)
    }

    fun blockUser() {
        val jobName = "BLOCK_USER_JOB"
        val blockPost = Reporting(talkHash, BlockTarget(interlocutorUserChatId))
        // A new block job starts only when none is stored or the stored job is no longer active,
        // so repeated taps during a running block do nothing. The result comes back through
        // blockResult.
        if (chatViewModel.jobs[jobName] == null || !chatViewModel.jobs[jobName]?.isActive!! ) {
            chatViewModel.jobs[jobName] = chatViewModel.viewModelScope.launch(chatViewModel.dispatchers.io) {
                chatViewModel.sendBlock(blockPost)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        activity?.unregisterReceiver(downloadReceiver)
        // The server is told about this talk on every pause.
        chatViewModel.openTalk(ServerConversationNotif(talkHash,userChatId))
        // The socket stays open only when the chat was opened from the chat list and left with back
        if (!(openChatContext.equals("chat_list") && resumed)) {
            chatSubscription?.let {
                it.close()
            }
        }
    }

    fun unblockUser() {

        val jobName = "UNBLOCK_USER_JOB"
        val blockPost = Reporting(talkHash, BlockTarget(interlocutorUserChatId))
        // Uses its own job slot, so a running block does not prevent an unblock. The request body
        // is built the same way as for blocking, and the result arrives through unblockResult.
        if (chatViewModel.jobs[jobName] == null || !chatViewModel.jobs[jobName]?.isActive!! ) {
            chatViewModel.jobs[jobName] = chatViewModel.viewModelScope.launch(chatViewModel.dispatchers.io) {
                chatViewModel.sendUnblock(blockPost)
            }
        }
    }

    fun showBlockedBanner() {
        // Removes the writing area and shows the unblock text in its place; the outgoing style is
        // switched off and reporting is hidden.
        binding.fragmentContainerWriting.visibility = View.GONE
        binding.txtUnblock.visibility = View.VISIBLE
        adapterMessage.setOutgoingStyle(false)
        menuItemChatReporting.isVisible = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Storage permission request
            1 -> {
                val root = binding.root
                // When permission is granted, the download starts only if a URI was cached before
                // the request.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    context?.let {
                        CachedValues.cachedUri?.let { cachedUri ->
                            enqueueDownload(it, cachedUri) { }
                        }
                    }
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val sb = Snackbar.make(root, R.string.common_toaster_parameters_body, Snackbar.LENGTH_LONG)
                    sb.setAction(R.string.sidemenu_settings) {
                        startActivityForResult(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)),
                            2
                        )
                    }
                    sb.show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val typeShareable = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_SHAREABLE_TYPE")

        // A shared News item from the intent is passed to the input as a media event keyed by the
        // class's simple name. The !! throws if the type says News but no parcelable was attached.
        if (typeShareable != null && typeShareable == News::class.simpleName) {
            val news: News = activity?.intent?.getParcelableExtra("com.orange.quatevio.ui.feature.chat.EXTRA_SHAREABLE")!!
            inputViewModel.mediaEvent.value = Pair(News::class.simpleName!!, news)
        }

        activity?.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // onViewCreated has already subscribed once; for any context other than "chat_list", each
        // resume subscribes again.
        if (openChatContext != "chat_list") {
            chatViewModel.subscribeToChat()
        }

        // Observed with the fragment as owner, so updates stop when the fragment is destroyed.
        chatViewModel.connectivityLiveData.observe(this, connectivityObserver)
    }

    private val connectivityObserver = Observer<NetworkState> {
        // ONLINE maps to true and every other state to false. postValue delivers the value on the
        // main thread later.
        chatViewModel.isTalkOpen.postValue(it == NetworkState.ONLINE)
    }

    fun reportUser(sendReport: Boolean = false) {
        // The default false only reports. With true, the report-success observer in
        // onActivityCreated goes on to block.
        this.reported = sendReport
        val jobName = "REPORT_USER_JOB"
        val blockPost = Reporting(talkHash, BlockTarget(interlocutorUserChatId))
        // Shares the single-running-job rule of blockUser, with its own slot.
        if (chatViewModel.jobs[jobName] == null || !chatViewModel.jobs[jobName]?.isActive!! ) {
            chatViewModel.jobs[jobName] = chatViewModel.viewModelScope.launch(chatViewModel.dispatchers.io) {
                chatViewModel.sendReport(blockPost)
            }
        }
    }

    override fun onStop() {
        val text = inputViewModel.textState.value

        // Unsent text is kept per conversation
        if (text != null && text.length > 0) {
            // The key joins both chat ids, for example "incomplete_message a b" for user a and
            // interlocutor b.
            sharedPreferencesManager.put("incomplete_message " + userChatId + " " + interlocutorUserChatId, text)
        } else {
            val key = "incomplete_message " + userChatId + " " + interlocutorUserChatId
            // An empty or missing draft deletes the entry. The key is passed through the vault's
            // encrypt before it is removed from the underlying preferences editor.
            val vault = sharedPreferencesManager.localVault.preferences
            val editor = vault.delegate.edit()
            editor.remove(vault.encrypt(key))
            editor.apply()
        }
        // Clears the repository's messages result before the fragment stops.
        chatViewModel.repository.messagesResult.value = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each mandatory extra throws InvalidParameterException when it is absent or when there is
        // no activity.
        interlocutorUserChatId = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_CHAT_ID")
            ?: throw InvalidParameterException("Mandatory interlocutor chat ID")

        userChatId = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_USER_CHAT_ID")
            ?: throw InvalidParameterException("Mandatory user chat ID")

        userChatToken = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_USER_CHAT_TOKEN")
            ?: throw InvalidParameterException("Mandatory user chat TOKEN")

        openChatContext = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_OPEN_CHAT_CONTEXT")
            ?: throw InvalidParameterException("Mandatory chat opening context")

        // The socket is connected before the first subscribe.
        chatSubscription = SocketClientHolder.connect(userChatId, userChatToken)
        chatViewModel.subscribeToChat()

        // Optional extras default to an empty string or false.
        userName = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_USER_FIRST_NAME") ?: ""

        talkHash = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_TALK_HASH")?: ""

        interlocutorName = activity?.intent?.getStringExtra("com.orange.quatevio.ui.feature.chat.EXTRA_INTERLOCUTOR_TITLE")?: ""

        blocked = activity?.intent?.getBooleanExtra("com.orange.quatevio.ui.feature.chat.EXTRA_BLOCKED", false) ?: false

        // Built after the names are read, because the adapter takes both of them.
        adapterMessage = ChatMessageAdapter(messageListener, userActionListener, userName, interlocutorName)

        adapterMessage.messages = messages

        binding.recyclerMessages.apply {
            layoutManager = LinearLayoutManager(context)
            setItemDecoration(GridSpacingItemDecoration(context, 8, 1))
            adapter = adapterMessage
            // Passes the list itself to the layout listener.
            addOnLayoutChangeListener(ChatLayoutChangeListener(this))
        }

        inputViewModel.setMediaConfig(MediaConfig(true, true, true, false, false))
        inputViewModel.setViewConfig(ViewConfig(false, true, true))

        inputViewModel.setHint(getString(R.string.chat_message_hint))

        // The key matches the one onStop writes, and an absent draft gives "". The text goes both
        // to the input stream and to the state that onStop reads.
        val savedText = sharedPreferencesManager.get("incomplete_message " + userChatId + " " + interlocutorUserChatId, "")
        inputViewModel.textInput.emit(savedText)
        inputViewModel.textState.value = savedText

        observe(inputViewModel.sendMerged) { event ->
            val (message, sent) = event
            // Each send event reaches sendMessage through the sent wrapper's handle.
            sent.handle("") { sendMessage(message) }
        }

        // Tapping the unblock text starts the unblock job directly.
        binding.txtUnblock.setOnClickListener { unblockUser() }

        // The loading state lasts until history or a result handler shows content.
        binding.root.showLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observe(chatViewModel.isTalkOpen) { current ->
            if (current && firstConnect) {
                // With a known talk, the kept history is posted first and then fresh messages are
                // requested from the server, with the history spinner shown.
                if (talkHash != "") {
                    val talk = talkHash
                    chatViewModel.viewModelScope.launch {
                        chatViewModel.fetchChatHistory(talk)
                        // Asked once the kept talk is posted, so the server's answer comes after it and replaces it
                        chatViewModel.getTalkMessages(Talk(talk))
                    }
                    binding.progressHistory.visibility = View.VISIBLE
                } else {
                    // Without a hash, the talk is opened over the socket with the API's own chat
                    // ids. The hash arrives later through takeRoom, and a null hash becomes "".
                    observe(chatViewModel.takeRoom) { talk -> talkHash = talk.hash.orEmpty() }
                    val receiver = Receiver(interlocutorUserChatId, openChatContext)
                    val api = chatViewModel.repository.api
                    SocketClientHolder.connect(api.userChatId, api.userChatToken)
                        .emit("openOneToOneTalk", api.receiverAdapter.toJson(receiver))
                }
                // Cleared in both branches, so later reconnects go only through
                // onConnectionChanged.
                firstConnect = false
            }
        }

        observe(chatViewModel.chatMessage, ::onMessageReceived)

        // A non-null history replaces the whole list; null is ignored.
        observe(chatViewModel.receivedMessages) { history ->
            if (history != null) {
                messages.clear()
                messages.addAll(chatViewModel.toChatItems(history))
                adapterMessage.notifyDataSetChanged()
                // Posted with a 1 ms delay so the scroll to the last index runs after the new
                // items are laid out; 20 items scroll to index 19.
                binding.recyclerMessages.postDelayed({ binding.recyclerMessages.scrollToPosition(messages.lastIndex) }, 1)
                hideLoading()
                binding.progressHistory.visibility = View.GONE
            }
        }

        // Each result switches the loading state and calls its success or error handler.
        observeResult(chatViewModel.blockResult, ::hideLoading, ::showLoading, { onSuccessBlock() }, ::onErrorBlock)

        observeResult(chatViewModel.unblockResult, ::hideLoading, ::showLoading, { onSuccessUnblock() }, ::onErrorUnblock)

        // A report success chains to blockUser only when reportUser was called with true.
        observeResult(chatViewModel.reportResult, ::hideLoading, ::showLoading, { if (reported) blockUser() }, ::onErrorReport)

        // History results have no error handler here.
        observeResult(chatViewModel.historyResult, ::hideLoading, ::showLoading, ::onSuccessChatHistory)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Back from the application settings screen
            2 -> {
                context?.let {
                    CachedValues.cachedUri?.let { cachedUri ->
                        if (ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            enqueueDownload(it, cachedUri) { }
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Online always re-sends openTalk. Only after a recorded drop does it restore the input, hide
     * the error layout and reload the talk. Offline puts the input idle and hides reporting and
     * history progress.
     */
    private fun onConnectionChanged(connected: Boolean) {
        if (connected) {
            chatViewModel.openTalk(ServerConversationNotif(talkHash, userChatId))
            if (wasDisconnected) {
                inputViewModel.resetState()
                binding.layoutError.visibility = View.GONE
                // While blocked, the reporting item and outgoing style stay off after
                // reconnecting.
                if (!blocked) {
                    menuItemChatReporting.isVisible = true
                    adapterMessage.setOutgoingStyle(true)
                }
                chatViewModel.getTalkMessages(Talk(talkHash))
                binding.progressHistory.visibility = View.VISIBLE
                wasDisconnected = false
            }
        } else {
            inputViewModel.stateEvent.value = IdleContent
            menuItemChatReporting.isVisible = false
            binding.layoutError.visibility = View.VISIBLE
            adapterMessage.setOutgoingStyle(false)
            binding.progressHistory.visibility = View.GONE
            wasDisconnected = true
        }
    }

    private fun onSuccessBlock() {
        val repository = chatViewModel.repository
        val api = repository.api
        // Notifies the talk in two ways: a BLOCKING specific message through the API and a
        // "blockedTalk" socket event. The repository flag is posted as true, as it is in
        // onSuccessUnblock.
        val socket = SocketClientHolder.connect(userChatId, api.userChatToken)
        api.sendSpecificMessage(talkHash, userChatId, MessagesSpecificKeys.BLOCKING_SPECIFIC_MESSAGE)
        socket.emit("blockedTalk", api.talkInfosAdapter.toJson(TalkInfos(userChatId, talkHash)))
        repository.blockStateChanged.postValue(true)
        showBlockedBanner()
    }

    private fun onSuccessUnblock() {
        // Undoes showBlockedBanner and clears blocked before sending the UNBLOCKING notices.
        binding.fragmentContainerWriting.visibility = View.VISIBLE
        binding.txtUnblock.visibility = View.GONE
        adapterMessage.setOutgoingStyle(true)
        menuItemChatReporting.isVisible = true
        blocked = false
        val repository = chatViewModel.repository
        val api = repository.api
        val socket = SocketClientHolder.connect(userChatId, api.userChatToken)
        api.sendSpecificMessage(talkHash, userChatId, MessagesSpecificKeys.UNBLOCKING_SPECIFIC_MESSAGE)
        socket.emit("unblockedTalk", api.talkInfosAdapter.toJson(TalkInfos(userChatId, talkHash)))
        // True here means the block state changed, not that the talk is blocked.
        repository.blockStateChanged.postValue(true)
    }

    private fun showLoading() {
        // The root is the StateLayout, so loading and content are its states.
        binding.root.showLoading()
    }

    private fun hideLoading() {
        binding.root.showContent()
    }

    private fun onErrorBlock(code: Int, message: String) {
        // The retry screen is shown only when handleError(code, message) holds.
        if (handleError(code, message)) {
            // The retry handler gets the fragment and the error code.
            binding.root.showError(BlockRetryHandler(this, code))
        }
    }

    private fun onErrorUnblock(code: Int, message: String) {
        if (handleError(code, message)) {
            // Same rule as onErrorBlock, with an unblock retry.
            binding.root.showError(UnblockRetryHandler(this, code))
        }
    }

    private fun onErrorReport(code: Int, message: String) {
        if (handleError(code, message)) {
            // Same rule, with a report retry.
            binding.root.showError(ReportRetryHandler(this, code))
        }
    }

    private fun onMessageReceived(message: ChatMessage) {
        // Messages for other talks, or without an emitter, are ignored.
        if (message.message?.talk.equals(talkHash)) {
            message.message?.let {
                val emitter = it.emitter
                if (emitter != null) {
                    if (!blocked) {
                        // A date header is set when the list is empty or when the last item falls
                        // on another day. A missing createdAt counts as now, so a 00:05 message
                        // after a 23:50 item on the previous day gets a header.
                        if (messages.isNotEmpty()) {
                            val lastDate = messages.last().date
                            if (!isSameDay(lastDate, it.createdAt ?: Date())) {
                                it.displayDate = true
                            }
                        } else {
                            it.displayDate = true
                        }
                        // toChatItem may give null, in which case nothing is added.
                        chatViewModel.toChatItem(it)?.let { message ->
                            messages.add(message)
                        }
                        adapterMessage.notifyItemInserted(messages.lastIndex)
                        binding.recyclerMessages.scrollToPosition(messages.lastIndex)
                        chatViewModel.processIncoming(it)
                    }
                    // Runs whether or not the talk is blocked. A BLOCKING message is still shown
                    // before the flag is set, and an UNBLOCKING one reloads the history.
                    if (emitter == MessageSender.BLOCKING.name) {
                        blocked = true
                    } else if (emitter == MessageSender.UNBLOCKING.name) {
                        chatViewModel.getTalkMessages(Talk(talkHash))
                        binding.progressHistory.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun onSuccessChatHistory(message: List<ChatMessageReceive>?) {
        // A null or empty history leaves the current list and loading state unchanged.
        if (!message.isNullOrEmpty()) {
            messages.clear()
            messages.addAll(chatViewModel.toChatItems(message))
            adapterMessage.notifyDataSetChanged()

            // Scrolling is deferred by 1 ms so it runs after the data set change.
            binding.recyclerMessages.postDelayed(ChatScrollRunnable(this), 1)

            binding.root.showContent()
        }
    }

    /**
     * Pictures are uploaded first; the input is cleared at once. A shared item closes the screen
     * once sent, as the share sheet expects, with a result its callers confirm (the item's screen
     * reads only results with data).
     */
    private fun sendMessage(message: Message3) {
        // The send runs on the view model's IO dispatcher without being awaited, so the input is
        // cleared while it is still in progress.
        chatViewModel.viewModelScope.launch(chatViewModel.dispatchers.io) {
            chatViewModel.sendChatMessage(message, talkHash, userChatId)
        }
        inputViewModel.clearInput()
        if (message.sharedData != null) {
            activity?.setResult(Activity.RESULT_OK, Intent())
            activity?.finish()
        }
    }
}
