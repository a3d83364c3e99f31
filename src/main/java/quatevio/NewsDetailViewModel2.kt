package quatevio

import androidx.lifecycle.MutableLiveData
import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.data.remote.model.PostComment
import com.orange.quatevio.data.remote.model.Reporting
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import java.util.UUID
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One news item and its comments: reading them, counting the view, and writing, replying to,
 * editing, deleting, liking and reporting comments. [force] sends a text the server suggested to
 * moderate (403) anyway.
 */
class NewsDetailViewModel2(
    val newsRepository: NewsRepository2,
    val pictureUploader: PictureUploader,
    val dispatcher: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val newsResult = MutableLiveData<Resource<News>>()
    val commentsResult = MutableLiveData<Resource<NewsCommentPagination>>()
    val childCommentsResult = MutableLiveData<Resource<NewsCommentPagination>>()
    val sendCommentResult = MutableLiveData<Resource<Comment>>()
    val sendCommentOfCommentResult = MutableLiveData<Resource<Comment>>()
    val commentResult = MutableLiveData<Resource<Comment>>()
    val deleteCommentResult = MutableLiveData<Resource<Unit>>()
    val commentActionResult = MutableLiveData<Resource<Pair<Int, Comment>>>()
    val reportCommentResult = MutableLiveData<Resource<Unit>>()
    val errorEvent = MutableLiveData<Resource<Unit>>()

    private val api get() = newsRepository.remoteDataSource

    /** Reads the item (cached as the offline copy); the screen counts the view once it shows it ([viewNews]). */
    fun loadNews(uuid: UUID) {
        launchResource(dispatcher, newsResult, { newsRepository.refreshNews(uuid) })
    }

    fun loadComments(uuid: UUID, offset: Int) {
        launchResource(dispatcher, commentsResult, {
            api.safeApiCall({ getNewsComments(uuid, offset, null) }, "Unable to GET /news/$uuid/comments")
        })
    }

    fun loadChildComments(newsUuid: UUID, commentUuid: UUID, offset: Int) {
        launchResource(dispatcher, childCommentsResult, { newsRepository.getComments(newsUuid, commentUuid, offset) })
    }

    fun sendComment(newsUuid: UUID, comment: PostComment, force: Boolean) {
        launchResource(dispatcher, sendCommentResult, { newsRepository.postComment(newsUuid, comment, force) })
    }

    fun sendCommentOfComment(newsUuid: UUID, commentUuid: UUID, comment: PostComment, force: Boolean) {
        launchResource(dispatcher, sendCommentOfCommentResult, { newsRepository.postCommentReply(newsUuid, commentUuid, comment, force) })
    }

    /** The last message sent, kept so a moderated one can be sent anyway. */
    private var lastMessage: Message3? = null

    /**
     * Uploads the message's pictures, then posts it: as a reply to the comment it answers, else as
     * a comment on the item.
     */
    fun sendMessage(newsUuid: UUID, message: Message3, force: Boolean) {
        lastMessage = message
        val reply = (message.replyState as? WithReply)?.reply
        val liveData = if (reply != null) sendCommentOfCommentResult else sendCommentResult
        viewModelScope.launch(dispatcher.io) {
            message.send(dispatcher, pictureUploader, liveData) { comment ->
                if (reply != null) sendCommentOfComment(newsUuid, reply.parentUUID, comment, force)
                else sendComment(newsUuid, comment, force)
            }
        }
    }

    fun resendForced(newsUuid: UUID) {
        lastMessage?.let { sendMessage(newsUuid, it, true) }
    }

    suspend fun viewNews(uuid: UUID) = api.safeApiCall({ recordNewsView(uuid) }, "Unable to PUT /news/$uuid/view")

    fun updateComment(newsUUID: UUID, comment: Comment, draft: PostComment, forced: Boolean) {
        launchResource(dispatcher, commentResult, {
            api.safeApiCall({ updateNewsComment(newsUUID, comment.uuid, draft, forced) }, "Unable to PUT /news/$newsUUID/comments/${comment.uuid}")
        })
    }

    fun deleteComment(newsUuid: UUID, commentUuid: UUID) {
        // The screen removes the row on loading: set, not posted, so a quick answer can't replace it unseen
        deleteCommentResult.value = Resource.loading()
        viewModelScope.launch(dispatcher.io) { deleteCommentResult.postValue(newsRepository.deleteComment(newsUuid, commentUuid).toResource()) }
    }

    fun reportComment(newsUuid: UUID, commentUuid: UUID) {
        launchResource(dispatcher, reportCommentResult, { newsRepository.reportComment(newsUuid, Reporting(commentUuid.toString())) })
    }

    /** [like] false takes the like back; the comment comes back as the server now has it. */
    fun voteComment(newsUuid: UUID, commentUuid: UUID, position: Int, like: Boolean): Job =
        launchResource(dispatcher, commentActionResult, {
            api.safeApiCall({
                if (like) likeNewsComment(newsUuid, commentUuid, position) else dislikeNewsComment(newsUuid, commentUuid, position)
            }, "Unable to like /news/$newsUuid/comments/$commentUuid")
        })

    fun voteChildComment(newsUuid: UUID, parentUuid: UUID, commentUuid: UUID, position: Int, like: Boolean): Job =
        launchResource(dispatcher, commentActionResult, {
            api.safeApiCall({
                if (like) likeReply(newsUuid, parentUuid, commentUuid, position) else dislikeReply(newsUuid, parentUuid, commentUuid, position)
            }, "Unable to like /news/$newsUuid/comments/$parentUuid/comments/$commentUuid")
        })
}
