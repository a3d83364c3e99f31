package quatevio

import com.orange.quatevio.domain.User

/** Told which user was picked in a list of users to mention. */
fun interface MentionClickListener {
    fun onMentionClick(user: User?)
}
