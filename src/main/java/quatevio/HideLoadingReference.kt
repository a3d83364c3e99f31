package quatevio

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/* Bound reference to ChatListFragment.hideLoading. */
class HideLoadingReference(fragment: ChatListFragment) : FunctionReferenceImpl(0, fragment, ChatListFragment::class.java, "hideLoading", "hideLoading\$Quatevio_prodRelease()V", 0), Function0<Unit> {

    /**
     * This always calls hideLoading on the fragment passed to the constructor.
     */
    override operator fun invoke() {
        (receiver as ChatListFragment).hideLoading()
    }
}
