package quatevio

import android.content.Context
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Shareable

/**
 * Turns what was written (text, a GIF, pictures, a shared item) into the message to send.
 */
interface MessageComposer<T> {
    suspend fun composeText(message: String): T

    suspend fun composeGif(message: String, gifUrl: String): T

    suspend fun composePictures(message: String, pictures: List<Picture>): T

    suspend fun composeShared(message: String, shared: Pair<String, out Shareable>): T?

    suspend fun attachVideo(context: Context, message: String, media: QuatevioMedia.Video)
}
