package quatevio

import com.orange.quatevio.util.span.UserName

/** Told which user was picked in the mention suggestions. */
fun interface MentionClickListener2 {
    fun onMentionLinkClick(mention: UserName?)
}
