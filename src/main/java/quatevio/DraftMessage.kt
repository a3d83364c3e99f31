package quatevio

import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable

/** Builds the draft from text, media, reply and shared item; the media's event rides along. */
class DraftMessageMapper :
    (Quadruple<String, Pair<List<QuatevioMedia>, Event<Boolean>>, ReplyState, Pair<String, Shareable?>>) -> Pair<Message3, Event<Boolean>> {
    override fun invoke(state: Quadruple<String, Pair<List<QuatevioMedia>, Event<Boolean>>, ReplyState, Pair<String, Shareable?>>): Pair<Message3, Event<Boolean>> {
        val (key, shareable) = state.fourth
        val shared = shareable?.let { key to it }
        return Message3(state.first, state.second.first, state.third, shared) to state.second.second
    }
}

class DraftMessageSelector : (Pair<Message3, Event<Boolean>>) -> Message3 {
    override fun invoke(draft: Pair<Message3, Event<Boolean>>): Message3 = draft.first
}

/** Pairs the draft with the send request; nothing is paired before both exist. */
object SendEventCombiner : (Message3?, Event<Unit>?) -> Pair<Message3, Event<Unit>>? {
    override fun invoke(message: Message3?, send: Event<Unit>?): Pair<Message3, Event<Unit>>? =
        if (message != null && send != null) message to send else null
}
