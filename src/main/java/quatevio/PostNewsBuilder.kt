package quatevio

import android.content.Context
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.NewsCategory
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.domain.Shareable
import java.util.UUID

    /**
     * Every build method returns its value at once without suspending, so the continuations are
     * never used.
     */
    class PostNewsBuilder(
        val categories: Set<@JvmSuppressWildcards NewsCategory>?,
        val poll: Poll?,
        val uuid: UUID
    ) : PostFactory<PostNews> {
        override fun buildWithMessage(title: String, longMessage: String, continuation: rc8<in PostNews>): Any? =
            PostNews(
                title = title,
                content = longMessage,
                categories = categories
            )

        override fun uploadVideo(context: Context, title: String, content: QuatevioMedia.Video, continuation: rc8<in pb8>): Any? {
            // Video is scheduled for upload, not built into a PostNews. A null category set is
            // passed on as null.
            UploadScheduler.scheduleVideo(context, content, title, categories?.toList(), uuid)
            return pb8.a
        }

        /**
         * Shared content yields null here.
         */
        override fun buildShared(address: String, chosenPicture: ib8<String, out Shareable>, continuation: rc8<in PostNews>): Any? = null

        override fun buildWithPictures(longMessage: String, items: List<Picture>, continuation: rc8<in PostNews>): Any? =
            PostNews(
                title = longMessage,
                categories = categories,
                albums = items
            )

        override fun buildText(longMessage: String, continuation: rc8<in PostNews>): Any? =
            poll?.let { PostNews(categories = categories, poll = it) } ?: PostNews(
                title = longMessage,
                categories = categories
            )
    }
