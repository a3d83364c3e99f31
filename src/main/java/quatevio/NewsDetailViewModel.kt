/*
 * Backs a news detail screen: it loads the current user, the news and an anchored comment, and
 * exposes each request's outcome as a Resource in its own LiveData. Repeated loads are
 * deduplicated through the inherited jobs map: a keyed request starts only when no active job
 * holds that key. loadNewsDetail sets __commentsLoading, and connectivityResult uses it to combine
 * either three or five of those LiveData into one anchor item. Votes, replies, deletions and
 * reports run on viewModelScope with dispatchers from dispatcherProvider. They either post results
 * from the IO dispatcher or switch to main before setting the value.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.data.remote.model.NewsCommentPagination
import com.orange.quatevio.domain.AnchorCommentPagination
import com.orange.quatevio.domain.Comment
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.User
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.orange.quatevio.data.remote.model.Reporting
import java.util.UUID

class NewsDetailViewModel(
        val userRepository: UserRepository,
        val newsRepository: NewsRepository2,
        val notificationRepository: NotificationRepository,
        val pictureRepository: PictureUploader,
        val dispatcherProvider: CoroutineDispatchers,
        connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {
     /**
      * True when the screen is anchored on a reply and false when it is anchored on a top-level
      * comment; connectivityResult switches on it.
      */
     val __commentsLoading =
      MutableLiveData<Boolean>()
      
    val newsDetail =
      MutableLiveData<Resource<News>>()
    val currentUser =
      MutableLiveData<Resource<User>>()
    val newsComments =
      MutableLiveData<Resource<NewsCommentPagination>>()
    val likeResult =
      MutableLiveData<Resource<Unit>>()
    val deleteNewsResult =
      MutableLiveData<Resource<Unit>>()
    val commentDetail =
      MutableLiveData<Resource<Comment>>()
    val subCommentDetail =
      MutableLiveData<Resource<Comment>>()
    /**
     * Mutable backing for childComments; each pair holds the list position of the voted comment
     * and the comment that comes back.
     */
    val childComments_ =
      MutableLiveData<Resource<Pair<Int, Comment>>>()
    val childComments: LiveData<Resource<Pair<Int, Comment>>> = childComments_
    val anchorComments =
      MutableLiveData<Resource<AnchorCommentPagination>>()
    val commentResult =
      MutableLiveData<Resource<Comment>>()
    val subCommentsResult =
      MutableLiveData<Resource<Comment>>()
    val replyCommentResult = MutableLiveData<Resource<Comment>>()
    val replySubCommentResult = MutableLiveData<Resource<Comment>>()
    val deleteCommentResult = MutableLiveData<Resource<Unit>>()
    val reportCommentResult = MutableLiveData<Resource<Unit>>()
    /** (position, code, message) of a like or dislike that failed. */
    val voteErrorEvent = MutableLiveData<Event<Triple<Int, Int, String>>>()
    /**
     * Each value set on __commentsLoading makes anchorItem build a new mediator, and switchMap
     * stops observing the previous one.
     */
    val connectivityResult =
      Transformations.switchMap(__commentsLoading) { isAnchored -> anchorItem(isAnchored) }
    
	/**
	 * With a null parentCommentId, commentUUID is the anchored comment. Otherwise commentUUID is
	 * the reply and parentCommentId its top-level comment, and the reply, its parent and the
	 * reply's anchor page are all loaded. The user job uses one fixed key, while the news job is
	 * keyed by newsUUID.
	 */
	fun loadNewsDetail(newsUUID: UUID, commentUUID: UUID, parentCommentId: UUID?) {
        // Each keyed request is started again only when its previous job is no longer active
        val meJob = jobs["GET_ME_JOB"]
        if (meJob == null || !meJob.isActive) {
            jobs["GET_ME_JOB"] = launchResource(dispatcherProvider, currentUser, { userRepository.getCurrentUser() })
        }
        val newsDetailKey = "GET_NEWS_DETAIL_%s_JOB".format(newsUUID)
        val newsDetailJob = jobs[newsDetailKey]
        if (newsDetailJob == null || !newsDetailJob.isActive) {
            jobs[newsDetailKey] = launchResource(dispatcherProvider, newsDetail, { newsRepository.fetchNews(newsUUID) })
        }
        if (parentCommentId == null) {
            // This uses setValue, so the call must come from the main thread. It is set before the
            // loads so the switchMap picks its source list first.
            __commentsLoading.value = false
            loadComment(newsUUID, commentUUID)
        } else {
            __commentsLoading.value = true
            // This launch is not stored in jobs, so every call starts it again.
            launchResource(dispatcherProvider, anchorComments, { notificationRepository.getAnchorCommentPagination(commentUUID) })
            loadComment(newsUUID, parentCommentId)
            val subCommentKey = "GET_SUB_COMMENT_%s_JOB".format(commentUUID)
            val subCommentJob = jobs[subCommentKey]
            if (subCommentJob == null || !subCommentJob.isActive) {
                jobs[subCommentKey] = launchResource(dispatcherProvider, subCommentsResult,
                        { newsRepository.remoteDataSource.getReplyById(newsUUID, parentCommentId, commentUUID) },
                        { subCommentErrorHandler(parentCommentId) })
            }
        }
    }

    /**
     * Skips the call while a load for the same commentUUID is still active; the page is delivered
     * on newsComments.
     */
    fun loadChildComments(newsUUID: UUID, commentUUID: UUID, position: Int) {
        val key = "GET_CHILD_COMMENTS_OF_COMMENT_%s".format(commentUUID)
        val job = jobs[key]
        if (job != null && job.isActive) {
            return
        }
        jobs[key] = launchResource(dispatcherProvider, newsComments, { newsRepository.getComments(newsUUID, commentUUID, position) })
    }

    /**
     * commentResult is an anchorItem source, so each finished load re-evaluates the anchor.
     */
    fun loadComment(newsId: UUID, commentId: UUID) {
        val key = "GET_COMMENT_%s_JOB".format(commentId)
        val job = jobs[key]
        if (job != null && job.isActive) {
            return
        }
        jobs[key] = launchResource(dispatcherProvider, commentResult, { newsRepository.remoteDataSource.getNewsCommentById(newsId, commentId) })
    }

	/**
	 * The delete runs on IO, then a child coroutine on main sets likeResult. A success carries the
	 * data with null code and error, and an error carries the code and error with null data.
	 */
	fun deleteNewsComment(commentId: UUID, userId: UUID, index: Int, isComment: Boolean) = viewModelScope.launch(dispatcherProvider.io) {
        newsRepository.deleteComment(commentId, userId).let { result ->
            launch(dispatcherProvider.main) {
                likeResult.value =
                        when (result) {
                            is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
                            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
                        }
                // A reload happens only after a successful delete, and the keyed checks skip it
                // while an earlier load with the same key still runs.
                if (result is SuccessResult) {
                    if (isComment) {
						loadComment(commentId, userId)
                    } else {
						loadChildComments(commentId, userId, index)
                    }
                }
            }
        }
    }

	/**
	 * Same flow as deleteNewsComment, except the delete is sent with newsId and subId.
	 */
	fun deleteSubNewsComment(newsId: UUID, userId: UUID, subId: UUID, index: Int, isComment: Boolean) = viewModelScope.launch(dispatcherProvider.io) {
        newsRepository.deleteComment(newsId, subId).let { result ->
            launch(dispatcherProvider.main) {
                likeResult.value =
                        when (result) {
                            is SuccessResult -> Resource(ResourceStatus.SUCCESS, result.data, null, null)
                            is ApiErrorResult -> Resource(ResourceStatus.ERROR, null, result.code, result.error)
                        }
				if (result is SuccessResult) if (isComment) loadComment(newsId, userId) else loadChildComments(newsId, userId, index)
            }
        }
    }   

    /** The draft's picture is uploaded first; the reply then goes to replyCommentResult. */
    fun replyToComment(newsUUID: UUID, commentUUID: UUID, message: Message3) = viewModelScope.launch(dispatcherProvider.io) {
        message.send(dispatcherProvider, pictureRepository, replyCommentResult) { post ->
            replyCommentResult.postValue(newsRepository.postCommentReply(newsUUID, commentUUID, post, false).toResource())
        }
    }

    /**
     * Not tracked in jobs, so repeated calls each start a request.
     */
    fun deleteComment(newsUUID: UUID, commentUUID: UUID) {
        launchResource(dispatcherProvider, deleteCommentResult, { newsRepository.deleteComment(newsUUID, commentUUID) })
    }

    fun reportComment(newsUUID: UUID, commentUUID: UUID) {
        launchResource(dispatcherProvider, reportCommentResult, { newsRepository.reportComment(newsUUID, Reporting(commentUUID.toString())) })
    }

    /**
     * The like flag picks the request. For example, position 3 with like false runs
     * dislikeNewsComment, and an error with code 500 and a null message posts Triple(3, 500, "").
     */
    fun voteComment(newsUUID: UUID, commentUUID: UUID, position: Int, like: Boolean): Job = vote(position) {
        if (like) likeNewsComment(newsUUID, commentUUID, position) else dislikeNewsComment(newsUUID, commentUUID, position)
    }

    fun voteSubComment(newsUUID: UUID, parentUUID: UUID, commentUUID: UUID, position: Int, like: Boolean): Job = vote(position) {
        if (like) likeReply(newsUUID, parentUUID, commentUUID, position) else dislikeReply(newsUUID, parentUUID, commentUUID, position)
    }

    /** The voted comment comes back on childComments, a failure on voteErrorEvent. */
    private fun vote(position: Int, request: suspend ApiClient.() -> DefaultsBase<Pair<Int, Comment>>): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            // The request lambda runs with remoteDataSource as its ApiClient receiver. postValue
            // is used because this runs on the IO dispatcher.
            when (val result = newsRepository.remoteDataSource.request()) {
                is SuccessResult -> childComments_.postValue(result.toResource())
                is ApiErrorResult -> voteErrorEvent.postValue(Event(Triple(position, result.code, result.error.message ?: "")))
            }
        }

    /**
     * The anchor once every part is in: the user, the news and the comment, plus the reply and its
     * page when anchored on a reply. The first error wins, then any loading.
     */
    private fun anchorItem(isAnchored: Boolean): LiveData<Resource<NewsCommentItem>> {
        // The order matters because the values are read below by index: user, news, comment, then
        // the reply and the anchor page when anchored.
        val sources: List<LiveData<out Resource<*>>> =
            if (isAnchored) listOf(currentUser, newsDetail, commentResult, subCommentsResult, anchorComments)
            else listOf(currentUser, newsDetail, commentResult)
        return MediatorLiveData<Resource<NewsCommentItem>>().apply {
            sources.forEach { source ->
                addSource(source) {
                    // The observer returns without emitting until every source holds a value. For
                    // example, with the user and news set but commentResult still empty, nothing
                    // is emitted.
                    val values = sources.map { it.value ?: return@addSource }
                    // The result of CombineResultsFunction is cast without a check.
                    @Suppress("UNCHECKED_CAST")
                    value = if (isAnchored) CombineResultsFunction(values[0], values[1], values[2], values[3], values[4]) as Resource<NewsCommentItem>
                        else ownCommentTarget(values[0], values[1], values[2])
                }
            }
        }
    }

    /**
     * The user's error is checked first, then the news, then the comment. If none failed, any
     * LOADING part gives loading. Otherwise the flag is true when the user's uuid equals the news
     * author's uuid.
     */
    private fun ownCommentTarget(user: Resource<*>, news: Resource<*>, comment: Resource<*>): Resource<NewsCommentItem> {
        val parts = listOf(user, news, comment)
        parts.firstOrNull { it.status == ResourceStatus.ERROR }?.let { return Resource.error(it.error, it.code) }
        if (parts.any { it.status == ResourceStatus.LOADING }) return Resource.loading()
        // The casts rely on every part being SUCCESS here, with data of those types.
        val item = news.data as News
        return Resource.success(OwnCommentAnchorTarget((user.data as User).uuid == item.author?.uuid, item, comment.data as Comment))
    }

    /** A reply that can't be read (deleted since) leaves the screen anchored on its parent comment. */
    private fun subCommentErrorHandler(parentCommentId: UUID) = __commentsLoading.postValue(false)
}
