/*
 * Sends a chat message over the socket as a two-argument suspend lambda. invoke calls create to
 * copy the scope and message into a fresh instance, then runs invokeSuspend on it directly. The
 * body makes no suspending call and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quatevio

import com.orange.quatevio.domain.ChatMessageSend
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ChatSendMessageContinuation(
    val viewModel: SendMessageScope,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Set only by create. An instance built directly keeps null here, and the cast in
     * invokeSuspend then throws.
     */
    var p1: Any? = null

    protected override fun invokeSuspend(result: Result<Any?>): Any? {
        val message = p1 as ChatMessageSend
        val socketClient = viewModel.chatViewModel.chatApi.socketClient
        // Serializes the message and emits it on the socket of the current user chat
        SocketClientHolder.connect(socketClient.userChatId, socketClient.userChatToken)
            .emit("chatMessage", socketClient.json.toJson(message))
        return Unit
    }

    override fun create(p1: Any?, completion: Continuation<*>): Continuation<Unit> {
        val wrapCompletion = ChatSendMessageContinuation(
            viewModel,
            completion as Continuation<Any?>
        )
        wrapCompletion.p1 = p1
        return wrapCompletion as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // Each call works on a new instance, so the p1 of one message never carries into another.
        // invokeSuspend ignores the result passed in.
        return (create(p1, p2) as ChatSendMessageContinuation).invokeSuspend(Result.success(Unit))
    }
}
