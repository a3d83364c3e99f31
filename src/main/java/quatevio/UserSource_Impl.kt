/*
 * Reads and writes the signed-in user in the users table. saveUser and clearUsers run through
 * CoroutinesRoom.execute inside an explicit transaction, and clearUsers reuses one shared DELETE
 * statement. loadUser maps the first row column by column: grouped columns are turned back into
 * embedded objects, and JSON text is turned back into lists and objects through the converter
 * fields. The converter fields are public so that code holding this instance can reach them.
 */
package quatevio

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.room.withTransaction
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.Coordinates
import com.orange.quatevio.domain.Gender
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.Site
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.Tutorials
import com.orange.quatevio.domain.User
import com.squareup.moshi.Types
import java.util.concurrent.Callable

/**
 * The users table's access object, in the form Room generates it. Writes go through
 * UserInsertionAdapter, which reads the converters below; loadUser reads the same columns back.
 */
class UserSource_Impl(@JvmField val database: RoomDatabase) : UserSource() {
    /**
     * Turns the uuid column's text back into a UUID in readUser.
     */
    @JvmField val uuidConverter = UuidConverter()
    @JvmField val genderConverter = EmptyStub()
    /**
     * Each of these six holders exposes a handler that list uses to parse one JSON array column
     * into a list of its element type.
     */
    @JvmField val hardSkillsConverter: HandlerHolder = DefaultHolder()
    @JvmField val hobbiesConverter: HandlerHolder = DefaultHolder()
    @JvmField val spokenLanguagesConverter: HandlerHolder = DefaultHolder()
    @JvmField val schoolsConverter: HandlerHolder = DefaultHolder()
    @JvmField val notificationsConverter: HandlerHolder = DefaultHolder()
    @JvmField val qualifiersConverter: HandlerHolder = DefaultHolder()
    /**
     * The moshi of each of these two parses a single object: the tutorials column and the
     * site_coordinates column.
     */
    @JvmField val tutorialsConverter: JsonConverter = DefaultBaseSubclass()
    @JvmField val coordinatesConverter: JsonConverter = DefaultBaseSubclass()
    /**
     * Turns the blocked_at column's long back into a date.
     */
    @JvmField val dateConverter = DateConverter()

    /**
     * Built with this instance so it can reach the converter fields while binding a user.
     */
    private val insertionAdapter = UserInsertionAdapter(this, database)

    /**
     * Acquired and released around each clearUsers call, so the compiled DELETE is reused between
     * calls.
     */
    private val clearStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM users"
    }

    override suspend fun saveUser(user: User) {
        // Passing true makes Room run the block on its transaction executor. If an exception skips
        // setTransactionSuccessful, endTransaction rolls the insert back.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(user)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun clearUsers() {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement goes back to the shared pool in finally, even when the delete throws,
            // so the next clearUsers call can acquire it again.
            val statement = clearStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                clearStatement.release(statement)
            }
        })
    }

    override suspend fun saveUserWithSync(user: User) {
        // Runs the base class's saveUserWithSync inside one Room transaction, so all of its writes
        // commit or roll back together.
        database.withTransaction { super.saveUserWithSync(user) }
    }

    override suspend fun loadUser(): User? {
        // Takes no bind arguments, hence 0. With several rows only the first is read, and an empty
        // table gives null.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM users", 0)
        return CoroutinesRoom.execute(database, false, Callable {
            val cursor = DBUtil.query(database, query, false, null)
            try {
                if (cursor.moveToFirst()) readUser(cursor) else null
            } finally {
                // Closing the cursor and releasing the query in finally frees both, even if
                // mapping the row throws.
                cursor.close()
                query.release()
            }
        })
    }

    // Embedded objects are null only when all their columns are NULL, as Room reads them.
    private fun readUser(cursor: Cursor): User = with(cursor) {
        // A row with picture_contentUrl NULL and picture_id 5 gives Picture(null, 5); only when
        // both are NULL is the picture null. A site with site_id NULL but a name set gets id 0.
        // Gender.valueOf throws for text that matches no constant. A NULL on_boarding_displayed or
        // is_admin reads as false, while the other flags stay null.
        User(
            uuid = uuidConverter.toUuid(string("uuid")),
            email = string("email"),
            gender = string("gender")?.let { Gender.valueOf(it) },
            firstName = string("firstName"),
            chatId = string("chatId"),
            chatToken = string("chatToken"),
            picture = if (allNull("picture_contentUrl", "picture_id")) null
                else Picture(string("picture_contentUrl"), long("picture_id")?.toInt()),
            description = string("description"),
            descriptionLanguage = string("description_language"),
            hardSkills = hardSkillsConverter.list(string("hardSkills"), HardSkill::class.java),
            hobbies = hobbiesConverter.list(string("hobbies"), Hobby::class.java),
            spokenLanguages = spokenLanguagesConverter.list(string("spokenLanguages"), SpokenLanguage::class.java),
            schools = schoolsConverter.list(string("schools"), School::class.java),
            archetype = if (allNull("archetype_id", "archetype_title", "archetype_shortDescription", "archetype_qualifiers",
                    "archetype_description", "archetype_imageUrl", "archetype_categoryId")) null
                else Archetype(
                    id = string("archetype_id"),
                    title = string("archetype_title"),
                    shortDescription = string("archetype_shortDescription"),
                    qualifiers = qualifiersConverter.list(string("archetype_qualifiers"), String::class.java)?.filterNotNull(),
                    description = string("archetype_description"),
                    imageUrl = string("archetype_imageUrl"),
                    categoryId = string("archetype_categoryId")
                ),
            businessSector = if (allNull("business_sector_id", "business_sector_label")) null
                else BusinessSector(long("business_sector_id")?.toInt(), string("business_sector_label")),
            site = if (allNull("site_id", "site_name", "site_address", "site_postalCode", "site_city", "site_country", "site_coordinates")) null
                else Site(
                    long("site_id")?.toInt() ?: 0,
                    string("site_name"),
                    string("site_address"),
                    string("site_postalCode"),
                    string("site_city"),
                    string("site_country"),
                    string("site_coordinates")?.let { coordinatesConverter.moshi.adapter(Coordinates::class.java).fromJson(it) }
                ),
            reachable = flag("reachable"),
            subscribedNotifications = notificationsConverter.list(string("subscribedNotifications"), Notification::class.java),
            notificationToken = string("notificationToken"),
            randomData = flag("randomData"),
            tutorials = string("tutorials")?.let { tutorialsConverter.moshi.adapter(Tutorials::class.java).fromJson(it) },
            blockedAt = dateConverter.toDate(long("blocked_at")),
            followed = flag("followed"),
            isTaggable = flag("taggable"),
            isAutoTranslateNews = flag("auto_translate_news"),
            onBoardingDisplayed = flag("on_boarding_displayed") == true,
            isAdmin = flag("is_admin") == true
        )
    }

    /**
     * Throws IllegalArgumentException when the column is not in the result, instead of reading
     * index -1.
     */
    private fun Cursor.index(column: String) = CursorUtil.getColumnIndexOrThrow(this, column)

    private fun Cursor.string(column: String): String? = getString(index(column))

    /**
     * Checks for NULL first, since getLong could return 0 for a NULL value and hide it.
     */
    private fun Cursor.long(column: String): Long? = index(column).let { if (isNull(it)) null else getLong(it) }

    /**
     * Any nonzero value is true, 0 is false and NULL stays null; for example 1 gives true.
     */
    private fun Cursor.flag(column: String): Boolean? = long(column)?.let { it != 0L }

    /**
     * True only if every listed column is NULL. A single non-NULL column is enough for the
     * embedded object to be built.
     */
    private fun Cursor.allNull(vararg columns: String) = columns.all { isNull(index(it)) }

    /**
     * Null JSON gives null. Otherwise the text is parsed as a List of element whose items may be
     * null, which is why qualifiers filters out null items afterwards.
     */
    private fun <T> HandlerHolder.list(json: String?, element: Class<T>): List<T?>? =
        json?.let { handler.adapter<List<T?>>(Types.newParameterizedType(List::class.java, element)).fromJson(it) }
}
