package quatevio

import com.orange.quatevio.domain.User

/** Told which user who liked a news item was clicked. */
interface OnLikedUserClickListener {
    fun onUserClick(user: User?)
}
