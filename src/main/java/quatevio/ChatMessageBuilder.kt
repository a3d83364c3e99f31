/*
 * Builds the ChatMessageSend to post for each kind of content, all on one message object created
 * once with the given sender and talk. Each compose method picks the media for its content (a GIF,
 * a shared news item or the first picture) and passes it with the text to buildMessage.
 * buildMessage overwrites the text and media on that same object and returns it, so every call
 * hands back the same instance. A message returned earlier therefore changes when the next one is
 * composed.
 */
package quatevio

import android.content.Context
import androidx.core.net.toUri
import com.orange.quatevio.domain.ChatMedia
import com.orange.quatevio.domain.ChatMessageSend
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.MediaType
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Shareable
import com.squareup.moshi.Moshi

class ChatMessageBuilder(
    private val moshi: Moshi,
    talk: String,
    sender: String
) : MessageComposer<ChatMessageSend> {
    /**
     * The single reused message. Only its message and media fields change after construction.
     */
    private val message = ChatMessageSend(
        sender = sender, talk = talk
    )

    override
    suspend fun composeGif(message: String, gifUrl: String): ChatMessageSend {
        return buildMessage(message, ChatMedia.Companion.createForGif(gifUrl))
    }

    override
    suspend fun attachVideo(context: Context, message: String, media: QuatevioMedia.Video) {
    }

    override
    suspend fun composeShared(message: String, shared: Pair<String, out Shareable>): ChatMessageSend {
        // Media is built only when the tag equals News's simple class name. The News is converted
        // to shared data and serialized with Moshi as NEWS media. Any other tag sends the text
        // alone.
        val media = if (shared.first == News::class.simpleName) {
            val type = moshi.adapter(News::class.java)
            ChatMedia.Companion.createForShared(
                MediaType.NEWS, type.toJson(
                    (shared.second as News).convertToSharedData()
                )
            )
        } else {
            null
        }
        return buildMessage(message, media)
    }

    override
    suspend fun composePictures(message: String, pictures: List<Picture>): ChatMessageSend {
        // Only the first picture is attached. An empty list, or a null contentUrl on the first
        // picture, gives a text-only message.
        val pictureUrl = pictures.firstOrNull()?.contentUrl
        val media = if (pictureUrl != null) ChatMedia.Companion.createForImage(
            pictureUrl.toUri()
        ) else null
        return buildMessage(message, media)
    }

    override
    suspend fun composeText(message: String): ChatMessageSend {
        return buildMessage(message, null)
    }

    fun buildMessage(message: String, media: ChatMedia?): ChatMessageSend {
        // Blank text such as "  " is stored as null, so a media-only message carries no text.
        this.message.message = if (message.isBlank()) null else message
        this.message.media = media
        return this.message
    }
}
