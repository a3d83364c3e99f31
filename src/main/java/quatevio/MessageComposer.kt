package quatevio

import android.content.Context
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable

/**
 * Turns what was written (text, a GIF, pictures, a shared item) into the message to send.
 */
interface MessageComposer<T> : PostCommentSender<T> {
    suspend fun composeText(message: String): T

    suspend fun composeGif(message: String, gifUrl: String): T

    suspend fun composePictures(message: String, pictures: List<Picture>): T

    suspend fun composeShared(message: String, shared: Pair<String, out Shareable>): T?

    suspend fun attachVideo(context: Context, message: String, media: QuatevioMedia.Video)

    // The same steps under the names Message3.uploadMedia calls them by
    override suspend fun sendText(text: String) = composeText(text)
    override suspend fun sendGif(text: String, gifId: String) = composeGif(text, gifId)
    override suspend fun sendImages(text: String, pictures: List<Picture>) = composePictures(text, pictures)
    override suspend fun sendVideo(context: Context, text: String, video: QuatevioMedia.Video) = attachVideo(context, text, video)
    override suspend fun sendShared(text: String, shared: Pair<String, out Shareable>) = composeShared(text, shared)
}
