/*
 * Exercises the Room database through the same factories the app uses. open() builds a
 * QuatevioDatabase, keeps it in database so close() can shut it after each test, and hands it out
 * as a Provider to the DAO and source factories. Each test writes domain objects, reads them back
 * and compares field by field; this covers favourite news, survey timers, the stored user and chat
 * messages. The last test builds a version 16 file by hand, so opening it has to go through the
 * migrations. Each test body runs inside runBlocking.
 */
package quatevio

import android.database.sqlite.SQLiteDatabase
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.data.cache.model.PraditusTimer
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.ChatMessageReceive
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.News
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.Receiver
import com.orange.quatevio.domain.Site
import com.orange.quatevio.domain.User
import java.util.Date
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    /**
     * The Robolectric application context, so the database file lives in the test's sandbox.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val databaseProvider = QuatevioDatabaseFactory(Provider { context })
    private var database: QuatevioDatabase? = null

    /**
     * The field holds only the latest database opened, so close() shuts only that one; each test
     * calls open() once.
     */
    private fun open(): Provider<QuatevioDatabase> = databaseProvider.get().let { db -> database = db; Provider { db } }

    @After
    fun close() {
        database?.close()
    }

    @Test
    fun offlineNewsIsWrittenAndReadBack() = runBlocking {
        val news = NewsRepository3Factory(open()).get()
        val uuid = UUID.randomUUID()
        val author = User(UUID.randomUUID(), firstName = "Ana")
        // The News is built without isFavorite set; reading it back below expects true, so saving
        // it as a favourite sets the flag.
        news.saveFavoriteNews(News(uuid, author = author, text = "hello", pictures = listOf(Picture("https://x/1.png", 7)),
            publishedAt = Date(1_600_000_000_000), voteCount = 4, isPinned = true))

        val stored = news.getDetailedNews(uuid)
        assertEquals("hello", stored.text)
        assertEquals("Ana", stored.author?.firstName)
        assertEquals(listOf(Picture("https://x/1.png", 7)), stored.pictures)
        assertEquals(Date(1_600_000_000_000), stored.publishedAt)
        assertEquals(4, stored.voteCount)
        assertEquals(true, stored.isFavorite)
        assertEquals(true, stored.isPinned)

        news.deleteFavorites()
        // After deleteFavorites, reading the uuid is expected to throw IllegalArgumentException
        // rather than return null.
        assertTrue(runCatching { news.getDetailedNews(uuid) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun surveyTimerIsKept() = runBlocking {
        val timers = SurveyDaoFactory(open()).get()
        timers.insertOrUpdate(PraditusTimer("q1", 1500))
        // The same question id saved again replaces the first timer, so 3000 is read back; an id
        // never saved reads null.
        timers.insertOrUpdate(PraditusTimer("q1", 3000))
        assertEquals(3000L, timers.getTimer("q1")?.timerValue)
        assertNull(timers.getTimer("q2"))
    }

    @Test
    fun userIsSavedAndRead() = runBlocking {
        val users = UserSourceFactory(open()).get()
        // A different user is saved first; loadUser must still return the user saved last.
        users.saveUserWithSync(User(UUID.randomUUID(), firstName = "Old"))
        val user = User(UUID.randomUUID(), email = "a@b.c", firstName = "Ana", hardSkills = listOf(HardSkill(1, "Kotlin")),
            archetype = Archetype(id = "explorer", qualifiers = listOf("curious")), site = Site(3, "Lyon"),
            blockedAt = Date(1_500_000_000_000), onBoardingDisplayed = false, isAdmin = true)
        users.saveUserWithSync(user)

        val stored = users.loadUser()!!
        assertEquals(user.uuid, stored.uuid)
        assertEquals("Ana", stored.firstName)
        assertEquals(listOf(HardSkill(1, "Kotlin")), stored.hardSkills)
        assertEquals(listOf("curious"), stored.archetype?.qualifiers)
        assertEquals("Lyon", stored.site?.name)
        assertEquals(Date(1_500_000_000_000), stored.blockedAt)
        assertEquals(false, stored.onBoardingDisplayed)
        assertEquals(true, stored.isAdmin)
    }

    @Test
    fun chatMessagesAreReplacedAndRead() = runBlocking {
        val chat = ChatDaoFactory(open()).get()
        // The first replaceAll stores h1 and h2 in talk t1; the second must remove them.
        chat.replaceAll(listOf(ChatMessageReceive("h1", "hi", "s", "t1"), ChatMessageReceive("h2", "yo", "s", "t1")))
        val kept = ChatMessageReceive("h3", "bye", "s", "t1", mutableListOf(Receiver("r1")), Date(1_700_000_000_000), displayDate = true)
        chat.replaceAll(listOf(kept, ChatMessageReceive("h4", "other", "s", "t2")))

        // getMessages filters by talk, so h4 in t2 is left out. The kept message must come back
        // equal, with its receivers, date and displayDate intact.
        assertEquals(listOf(kept), chat.getMessages("t1"))
    }

    @Test
    fun databaseAtVersion16OpensThroughTheMigrations() = runBlocking {
        // The tables are written with plain SQLite at the very path the factory opens, so the
        // factory finds an existing file.
        val file = context.getDatabasePath(QuatevioDatabaseFactory.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE `praditus_timers` (`question_id` TEXT NOT NULL, `timer` INTEGER NOT NULL, PRIMARY KEY(`question_id`))")
            execSQL("CREATE TABLE `users` (`uuid` TEXT NOT NULL, `email` TEXT, `gender` TEXT, `firstName` TEXT, `chatId` TEXT, `chatToken` TEXT, `description` TEXT, `description_language` TEXT, `hardSkills` TEXT, `hobbies` TEXT, `spokenLanguages` TEXT, `schools` TEXT, `reachable` INTEGER, `subscribedNotifications` TEXT, `notificationToken` TEXT, `randomData` INTEGER, `tutorials` TEXT, `blocked_at` INTEGER, `followed` INTEGER, `taggable` INTEGER, `auto_translate_news` INTEGER, `picture_contentUrl` TEXT, `picture_id` INTEGER, `archetype_id` TEXT, `archetype_title` TEXT, `archetype_shortDescription` TEXT, `archetype_qualifiers` TEXT, `archetype_description` TEXT, `archetype_imageUrl` TEXT, `archetype_categoryId` TEXT, `business_sector_id` INTEGER, `business_sector_label` TEXT, `site_id` INTEGER, `site_name` TEXT, `site_address` TEXT, `site_postalCode` TEXT, `site_city` TEXT, `site_country` TEXT, `site_coordinates` TEXT, PRIMARY KEY(`uuid`))")
            execSQL("CREATE TABLE `chat_messages` (`hash` TEXT NOT NULL, `message` TEXT, `sender` TEXT, `talk` TEXT, `receivers` TEXT, `createdAt` INTEGER, `emitter` TEXT, `displayDate` INTEGER NOT NULL, `shareable` TEXT, PRIMARY KEY(`hash`))")
            execSQL("CREATE TABLE `news` (`uuid` TEXT NOT NULL, `author` TEXT, `text` TEXT, `pictures` TEXT, `gifId` TEXT, `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `voteCount` INTEGER, `commentCount` INTEGER, `isFavorite` INTEGER, `categories` TEXT, `language` TEXT, `subscribed` INTEGER, `pin_collapsed` INTEGER, `pinned` INTEGER, `last_upvote_name` TEXT, `translated_text` TEXT, `system_title` TEXT, `system_body` TEXT, `system_picture_url` TEXT, `system_target_label` TEXT, `system_target_ref_link` TEXT, `system_target_data` TEXT, `poll_answers` TEXT, `poll_expire_at` INTEGER, `poll_question` TEXT, `poll_votes` INTEGER, `video_id` INTEGER, `video_url` TEXT, `video_thumbnail_contentUrl` TEXT, `video_thumbnail_id` INTEGER, PRIMARY KEY(`uuid`))")
            val uuid = UUID.randomUUID()
            // Only uuid and firstName are filled, and every other column stays null.
            execSQL("INSERT INTO `users` (`uuid`, `firstName`) VALUES (?, ?)", arrayOf(uuid.toString(), "Ana"))
            // Setting version writes SQLite's user_version, which Room reads as the schema version
            // to migrate from.
            version = 16
            close()
        }

        val stored = UserSourceFactory(open()).get().loadUser()!!
        assertEquals("Ana", stored.firstName)
        // A row that had no onboarding or admin column is expected to read onBoardingDisplayed
        // true and isAdmin false after migration.
        assertEquals(true, stored.onBoardingDisplayed)
        assertEquals(false, stored.isAdmin)
    }
}
