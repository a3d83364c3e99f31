package quatevio

import android.content.Context
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Shareable

object PostCommentFactory : ContentFactory<PostComment> {
    override suspend fun createComment(value: String, tags: String): PostComment {
        return PostComment(value, tags = tags)
    }

    override suspend fun createTextComment(value: String): PostComment {
        return PostComment(value)
    }

    override suspend fun attachPictures(value: String, medias: List<Picture>): PostComment {
        // Only the first picture is kept; an empty list throws NoSuchElementException.
        return PostComment(value, medias.first())
    }

    override suspend fun attachVideo(context: Context, value: String, resource: QuatevioMedia.Video) {
        // Videos are not attached to comments.
    }

    /**
     * Shareables cannot be attached to comments, so callers always get null here.
     */
    override suspend fun attachShareable(value: String, shareable: Pair<String, out Shareable>): PostComment? {
        return null
    }

}
