package quatevio

import android.view.View

/** What a tap (or a long press) on a message's news card or picture does; nothing unless the screen says. */
abstract class ChatMessageClickListener {
    open fun onNewsClicked(message: DefaultMessage?, view: View) {}
    open fun onMediaClicked(message: DefaultMessage?, view: View) {}
    open fun onMediaLongClicked(message: DefaultMessage?, view: View) {}
}
