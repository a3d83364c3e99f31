/*
 * Builds comment payloads for the comment-sending interface. Text, a gif and images each become a
 * PostComment, while a video or a shared item produces nothing.
 */
package quatevio

import android.content.Context
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Shareable

object PostCommentFactory : PostCommentSender<PostComment> {
    override suspend fun sendGif(value: String, tags: String): PostComment {
        return PostComment(value, gifId = tags)
    }

    override suspend fun sendText(value: String): PostComment {
        return PostComment(value)
    }

    override suspend fun sendImages(value: String, medias: List<Picture>): PostComment {
        // Only the first picture is attached, and an empty list throws NoSuchElementException.
        return PostComment(value, medias.first())
    }

    override suspend fun sendVideo(context: Context, value: String, resource: QuatevioMedia.Video) {
        // Videos are not attached to comments.
    }

    override suspend fun sendShared(value: String, shareable: Pair<String, out Shareable>): PostComment? {
        return null
    }

}
