/*
 * Unpacks a Quadruple into a Pair of a Message3 screen state and the paging state, with defaults
 * for missing parts.
 */
package quatevio

import androidx.arch.core.util.Function
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable
import quatevio.Event as PagingState
import quatevio.ReplyState as Notification

class ChatStateMapper<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        val quadruple = input as Quadruple<*, *, *, *>
        val talk = quadruple.first as String?
        val messagesAndPagingState = quadruple.second as Pair<*, *>? ?: Pair(emptyList<Any>(), PagingState(false))
        val message = quadruple.third as Notification?
        val selectedMessage = quadruple.fourth as Pair<*, *>?
        val messages = messagesAndPagingState.first as List<QuatevioMedia>
        val pagingState = messagesAndPagingState.second
        val shareable = selectedMessage?.second as Shareable?
        val selected = if (selectedMessage != null && shareable != null) Pair(selectedMessage.first as String, shareable) else null

        @Suppress("UNCHECKED_CAST")
        return Pair(
            Message3(
                talk ?: "",
                messages,
                message ?: NoContent,
                selected
            ), pagingState) as O
    }
}
