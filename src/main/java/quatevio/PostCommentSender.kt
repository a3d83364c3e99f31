package quatevio

import android.content.Context
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable

/**
 * Builds what a written message is sent as (a comment, a news item), once its media are
 * uploaded; [Message3.uploadMedia] picks the member from the message's content.
 */
interface PostCommentSender<T> {
    suspend fun sendText(text: String): T

    suspend fun sendGif(text: String, gifId: String): T

    suspend fun sendImages(text: String, pictures: List<Picture>): T

    suspend fun sendVideo(context: Context, text: String, video: QuatevioMedia.Video)

    suspend fun sendShared(text: String, shared: Pair<String, out Shareable>): T?
}
