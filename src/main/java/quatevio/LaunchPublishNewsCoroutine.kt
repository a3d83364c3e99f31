/*
 * A suspend lambda that publishes the view model's pending news. At label 0 it ends with Unit if
 * either the news or the picture publisher is missing. Otherwise it keeps both in fields and
 * starts a preparation step. Once that step completes, either straight through or via a resumption
 * at label 1, it sets the publisher's text from the raw news text. It then hands the publisher the
 * news service, a PostNewsBuilder, a RequestHandler tied to the publish state, and the result and
 * completion blocks. Label 2 only finishes with Unit after the send resumes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package quatevio

import android.content.Context
import com.orange.quatevio.data.remote.model.PostNews
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

internal class LaunchPublishNewsCoroutine(
    val `$owner`: NewsViewModel,
    val `$context`: Context,
    val `$isEditing`: Boolean,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(2, `$completion`), Function2<Any?, Any?, Any?> {
  /**
   * These fields carry the news and the publisher across the suspension at label 1. Both are
   * cleared just before the send.
   */
  private var savedNews: Any? = null

  private var savedPublisher: Any? = null

  private var label: Int = 0

  public override fun invoke(o: Any?, o1: Any?): Any? =
      LaunchPublishNewsCoroutine(this.`$owner`, this.`$context`, this.`$isEditing`, o1 as Continuation<Any?>)
          .invokeSuspend(Result.success(Unit))

  public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
    val publisher: PictureUploader
    val news: PostNews
    when(this.label) {
      0 -> {
        `$result`.getOrThrow()
        val viewModel = this.`$owner`
        // A missing news or publisher ends the coroutine with Unit before any label change.
        news = viewModel.news ?: return Unit
        publisher = viewModel.picturePublisher ?: return Unit
        val mainDispatcher = viewModel.dispatcherProvider.main
        val prepareStep = PrePublishStep(this, null)
        // Locals do not survive a suspension, so both values are stored here and read back in
        // branch 1.
        this.savedNews = news
        this.savedPublisher = publisher
        this.label = 1
        // Runs the step on the main dispatcher; when it suspends, this coroutine resumes at label 1
        val switchToMain: suspend () -> Any? = { withContext(mainDispatcher, prepareStep) }
        if (switchToMain.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
          return COROUTINE_SUSPENDED
        }
      }
      1 -> {
        publisher = this.savedPublisher as PictureUploader
        news = this.savedNews as PostNews
        `$result`.getOrThrow()
      }
      2 -> {
        `$result`.getOrThrow()
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // The result block receives this Ref, so it works on a shared mutable holder that starts as
    // the news text.
    val newsContent = Ref.ObjectRef<String?>()
    newsContent.element = news.text
    publisher.setText(news.rawText)
    val context = this.`$context`
    val viewModel = this.`$owner`
    val dispatchers = viewModel.dispatcherProvider
    val newsService = viewModel.newsService
    val publishState = viewModel.publishState
    val categories = news.categories
    val poll = news.poll
    val successBlock = PublishNewsSuccessBlock(this, null)
    val failureBlock = PublishNewsFailureBlock(this, null)
    val resultBlock = PublishNewsResultBlock(this, news, newsContent, null)
    val completionBlock = PublishNewsCompletionBlock(this, null)
    val uuid = if (news.hasUUID()) news.newsUUID else null
    this.savedNews = null
    this.savedPublisher = null
    // Label 2 is set before send, so a resumption only finishes with Unit.
    this.label = 2
    val sent = publisher.send(newsService, PostNewsBuilder(categories, poll, uuid),
        RequestHandler(dispatchers, publishState, successBlock, failureBlock), resultBlock, context,
        completionBlock, this)
    if (sent === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    return Unit
  }

  /**
   * Builds a new instance from the same captured owner, context and editing flag, ignoring the
   * first argument.
   */
  public override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
    return LaunchPublishNewsCoroutine(
        this.`$owner`, this.`$context`,
        this.`$isEditing`, completion as Continuation<Any?>) as Continuation<Unit>
  }
}
