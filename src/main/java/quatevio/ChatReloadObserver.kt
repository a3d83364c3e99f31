package quatevio

import com.orange.quatevio.ui.feature.chat.list.ChatListFragment

class ChatReloadObserver(val fragment: ChatListFragment) : ke8(1), td8<Boolean, pb8> {

    override fun invoke(res: Boolean): pb8 =
        if (res) {
            ChatListFragment.retryFetchHistory(fragment)
            pb8.a
        } else {
            pb8.a
        }
}
