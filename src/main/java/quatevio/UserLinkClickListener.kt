package quatevio

import android.net.Uri
import com.orange.quatevio.util.span.UserName

interface UserLinkClickListener {
    /**
     * Called when a user name is clicked
     */
    fun onUserNameClick(value: UserName)

    /**
     * Called when an URL is clicked
     */
    fun onUriClick(uri: Uri)
}
