/*
 * Builds the PostNews body for each kind of post and attaches categories to every body it returns.
 * sendVideo instead starts an upload worker chain on context and returns nothing, and sendShared
 * always yields null.
 */
package quatevio

import android.content.Context
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.domain.Shareable
import java.util.UUID

    class PostNewsBuilder(
        val categories: MutableSet<NewsCategory>?,
        val poll: Poll?,
        val uuid: UUID?
    ) : PostCommentSender<PostNews> {
        /**
         * The GIF id travels in longMessage, and title becomes the post text.
         */
        override suspend fun sendGif(title: String, longMessage: String): PostNews =
            PostNews(
                text = title,
                gifId = longMessage,
                categories = categories
            )

        override suspend fun sendVideo(context: Context, title: String, content: QuatevioMedia.Video) {
            // categories is passed as a new list, or as null when no set was given, together with
            // uuid.
            context.startUploadNewsWithVideoWorkerChain(content, title, categories?.toList(), uuid)
        }

        override suspend fun sendShared(address: String, chosenPicture: Pair<String, out Shareable>): PostNews? = null

        override suspend fun sendImages(longMessage: String, items: List<Picture>): PostNews =
            PostNews(
                text = longMessage,
                categories = categories,
                pictures = items
            )

        /**
         * A non-null poll takes precedence: the post then carries the poll and categories but no
         * text, and longMessage is dropped.
         */
        override suspend fun sendText(longMessage: String): PostNews =
            poll?.let { PostNews(categories = categories, poll = it) } ?: PostNews(
                text = longMessage,
                categories = categories
            )
    }
