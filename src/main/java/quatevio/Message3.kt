/*
 * Holds a chat message's text, media, reply state and optional shared item, and sends it through a
 * PostCommentSender. send passes PostCommentFactory and a ResultEmitter as the update handler into
 * uploadMedia. uploadMedia picks one send path from the first media item: text or shared data when
 * there is no media, a gif, a batch of images after each local one is uploaded, or a video that
 * needs a Context.
 */
package quatevio

import android.content.Context
import android.os.Parcelable
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Shareable
import kotlinx.android.parcel.Parcelize
import androidx.lifecycle.MutableLiveData

@Parcelize
data class Message3(
    var text: String,
    val quatevioMedias: List<QuatevioMedia>,
    val replyState: ReplyState,
    val sharedData: Pair<String, Shareable>?
) : Parcelable {

    /**
     * Each result reaches callback as a PostComment; the ResultEmitter built from dispatchers and
     * liveData gets the count and error updates.
     */
    suspend fun <T> send(
        dispatchers: CoroutineDispatchers,
        uploader: PictureUploader,
        liveData: MutableLiveData<Resource<T>>,
        callback: suspend (PostComment) -> Unit
    ) {
        uploadMedia(
            uploader,
            PostCommentFactory,
            ResultEmitter(dispatchers, liveData),
            callback
        )
    }

    // Local images are uploaded first; progress and upload errors go to updateHandler when one is given.
    internal suspend fun <T> uploadMedia(
        uploader: PictureUploader,
        sender: PostCommentSender<T>,
        updateHandler: MessageUpdateHandler?,
        callback: suspend (T) -> Unit,
        context: Context? = null,
        transform: suspend () -> Unit = {}
    ) {
        // Only the first media item picks the path, so with a gif first the images in the list are
        // not sent.
        if (quatevioMedias.isEmpty()) {
            val data = sharedData
            if (data != null) {
                // A null result from sendShared skips the callback, while the sendText result is
                // always passed on.
                sender.sendShared(text, data)?.let { callback(it) }
            } else {
                callback(sender.sendText(text))
            }
        } else
            when (val media = quatevioMedias.first()) {
                is QuatevioMedia.Gif -> callback(sender.sendGif(text, media.gifId))
                is QuatevioMedia.Image -> {
                    val size = quatevioMedias.size
                    updateHandler?.updateCounts(0, size)
                    // Example: three local images where the second upload fails give counts 0/3
                    // and 1/3, then an error message, then 3/3; the failed picture is null and is
                    // filtered out, so two pictures are sent.
                    val uploadedPictures: List<Picture?> = quatevioMedias.filterIsInstance<QuatevioMedia.Image>()
                        .mapIndexed { index, mediaImage: QuatevioMedia.Image ->
                            when (mediaImage) {
                                is QuatevioMedia.Image.Uploaded -> {
                                    updateHandler?.updateCounts(index + 1, size)
                                    mediaImage.picture
                                }
                                else -> {
                                    // Images that are not yet uploaded are expected to carry a
                                    // compressedFile, which is force-unwrapped here.
                                    when (val result: DefaultsBase<Picture> = uploader.uploadPicture(mediaImage.compressedFile!!)) {
                                        is SuccessResult -> {
                                            updateHandler?.updateCounts(index + 1, size)
                                            result.data
                                        }
                                        is ApiErrorResult -> {
                                            updateHandler?.updateMessage(result)
                                            null
                                        }
                                    }
                                }
                            }
                        }
                    callback(sender.sendImages(text, uploadedPictures.filterNotNull()))
                }
                is QuatevioMedia.Video -> {
                    // With no context the video is neither sent nor transformed, and callback is
                    // never called on the video path.
                    context?.let {
                        sender.sendVideo(it, text, media)
                        transform()
                    }
                }
            }
    }

    /**
     * Lists the same fields as the generated data class string, but under the name Message.
     */
    override fun toString(): String =
        "Message(text=$text, quatevioMedias=$quatevioMedias, replyState=$replyState, sharedData=$sharedData)"

}
