/*
 * Drives the news detail and contact-picker view models directly, with no screens, as Chloe
 * against the stub server. The repositories are built over the test database, the shared retrofit
 * client and dispatchers, then handed to the view models under test. One test posts a comment
 * through the repository, loads the detail on it, replies with the draft produced by the reply
 * box's view model, reloads on the reply and votes on it. The other reads the recent contacts and
 * the suggestions for a typed prefix.
 */
package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.data.remote.model.PostComment
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A comment opened from its notification (the anchor screen's view model) and answered from the
 * screen's reply box, against the stub server, as Chloe.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsJobsTest : StubServerJobs() {
    private val local = NewsRepository3Factory { database }.get()
    private val news = NewsRepository2(local, ApiClient(retrofit.create(NewsService::class.java)), dispatchers)
    private val users = UserRepository(UserSourceFactory { database }.get(), local, UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
    private val anchor = NewsDetailViewModel(users, news, NotificationRepository(NotificationApiFactory { retrofit }.get()),
        PictureUploader(PictureRepository(retrofit.create(PictureApi::class.java))), dispatchers, connectivity)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the repositories
     * and view models above exist before Chloe signs in, and the sign-in happens before any test
     * body.
     */
    init {
        signIn("chloe@company.example")
    }

    @Test
    fun openACommentFromItsNotificationReplyAndLikeTheReply() {
        val item = UUID.fromString(server.store.news.first().uuid)
        // A failed post is not a SuccessResult, so the cast throws instead of letting the test
        // continue.
        val comment = (runBlocking { news.postComment(item, PostComment("Who joins?"), false) } as SuccessResult).data
        anchor.loadNewsDetail(item, comment.uuid, null)
        val opened = anchor.connectivityResult.success()
        assertEquals("Who joins?", opened.comment.text)
        // The news isn't Chloe's: the title names its author
        assertFalse(opened.isReply)

        // The reply box's draft, as the screen hands it over on send
        val box = WritingViewModel2(users, MoshiFactory.createMoshi()).apply { clearInput(); setText("Me!"); sendEvent.emit(Unit) }
        // The text is set before sendEvent fires, so the first value of sendMerged carries "Me!",
        // as the assertion after the reload confirms; only the pair's first part is passed on as
        // the reply.
        anchor.replyToComment(item, comment.uuid, box.sendMerged.await { true }.first)
        val reply = anchor.replyCommentResult.success()
        assertEquals(comment.uuid, reply.parentUUID)

        // Opened on the reply, the parent comes with it
        anchor.loadNewsDetail(item, reply.uuid, comment.uuid)
        // connectivityResult still holds the success for the parent comment, so the predicate
        // waits for a success whose comment is the reply itself.
        val onReply = anchor.connectivityResult.await { it.status == ResourceStatus.SUCCESS && it.data?.comment?.uuid == reply.uuid }
        assertEquals("Me!", onReply.data!!.comment.text)

        anchor.voteSubComment(item, comment.uuid, reply.uuid, 1, true)
        assertEquals(1 to true, anchor.childComments.success().let { it.first to it.second.isVoted })
    }

    @Test
    fun pickAColleagueToShareANewsItemWith() {
        val contacts = UserProfileViewModel(users, connectivity)
        // The expected order, Alice then Bob, is the order in which the view model lists them; the
        // prefix "bo" then narrows the suggestions to Bob alone.
        assertEquals(listOf("Alice", "Bob"), contacts.recentContacts.success().map { it.firstName })
        contacts.showSuggestions("bo")
        assertEquals(listOf("Bob"), contacts.suggestionsState.success().map { it.firstName })
        assertEquals(false to true, contacts.alertEvent.await { !it.first })
    }
}
