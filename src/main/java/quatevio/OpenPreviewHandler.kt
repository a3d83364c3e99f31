/*
 * Sends the message and this handler to OpenPreviewCallback through the event's handle under
 * OPEN_PREVIEW_EVENT_KEY; a null event does nothing.
 */
package quatevio

import com.orange.quatevio.ui.feature.writing.WritingFragment

class OpenPreviewHandler(val fragment: WritingFragment) : (Pair<Message3, Event<Boolean>?>) -> Unit {

    override fun invoke(it: Pair<Message3, Event<Boolean>?>) {
        it.second?.handle("OPEN_PREVIEW_EVENT_KEY", OpenPreviewCallback(this, it.first))
    }
}
