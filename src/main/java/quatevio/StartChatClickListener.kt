/*
 * When clicked, opens a chat with the fragment's pending user. It builds a People from that user,
 * marks the chat blocked when blockedAt is set, and adds the current user when one is present. It
 * then starts the intent built by ChatActivity.IntentBuilder with "news".
 */
package quatevio

import android.view.View
import com.orange.quatevio.domain.People
import com.orange.quatevio.ui.feature.chat.message.ChatActivity
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment

class StartChatClickListener(
    private val fragment: BaseNewsListFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context =fragment.context
        // Nothing happens when the fragment has no context or no pending user.
        if (context != null) {
            fragment.pendingUser?.let { user ->
                val people = People(
                    uuid = user.uuid,
                    firstname = user.firstName,
                    hash = user.chatId,
                    picture = user.picture
                )
                val builder = ChatActivity.IntentBuilder(context, people, "news")
                builder.withBlocked(user.blockedAt != null)
                fragment.currentUser?.let { it ->
                    builder.withUser(it)
                }
                fragment.startActivity(builder.build())
            }
        }
    }

}
