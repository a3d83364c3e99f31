package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class OpenPreviewHandler(val fragment: WritingFragment) : (Pair<Message3, Event<*>?>) -> Unit {

    override fun invoke(it: Pair<Message3, Event<*>?>) {
        // Does nothing when the pair carries no state object.
        it.second?.handleEvent("OPEN_PREVIEW_EVENT_KEY", OpenPreviewCallback(this, it.first))
    }
}
