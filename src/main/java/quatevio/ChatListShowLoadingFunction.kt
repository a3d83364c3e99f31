package quatevio

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference

/**
 * Zero-argument reference bound to the given fragment; invoke always calls that fragment's
 * showLoading.
 */
class ChatListShowLoadingFunction(f: ChatListFragment) :
    FunctionReference(0, f, ChatListFragment::class.java, "showLoading", "showLoading()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (receiver as ChatListFragment).showLoading()
    }
}
