package quatevio

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import com.orange.quatevio.domain.News
import java.util.UUID
import java.util.concurrent.Callable

/**
 * The news table's access object, in the form Room generates it: writes go through
 * NewsInsertionAdapter, a single news is read by NewsQueryCallable and a list by NewsCursorReader,
 * each converting columns with the converters below.
 */
class NewsRepository3(@JvmField val database: RoomDatabase) {
    @JvmField val uuidConverter = UuidConverter()
    @JvmField val userConverter = UserJsonParser()
    @JvmField val pictureConverter = PictureListParser()
    @JvmField val dateConverter = DateConverter()
    @JvmField val categoryConverter = NewsCategoryJsonParser()
    @JvmField val mapConverter = JsonMapParser()
    @JvmField val pollAnswerConverter = PollAnswersParser()
    @JvmField val newsInsertAdapter = NewsInsertionAdapter(this, database)

    private val deleteFavoritesStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM news WHERE isFavorite = 1"
    }

    private val deleteNewsStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM news WHERE uuid = ?"
    }

    suspend fun saveNews(vararg news: News) {
        CoroutinesRoom.execute(database, true, SaveNewsTask(this, news))
    }

    /**
     * Stores the news flagged as a favorite, so the offline favorites page finds it.
     */
    suspend fun saveFavoriteNews(news: News) {
        news.isFavorite = true
        saveNews(news)
    }

    suspend fun deleteFavorites() {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteFavoritesStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteFavoritesStatement.release(statement)
            }
        })
    }

    suspend fun deleteNews(uuid: UUID) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteNewsStatement.acquire()
            statement.bindString(1, uuidConverter.fromUuid(uuid))
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteNewsStatement.release(statement)
            }
        })
    }

    /**
     * Throws IllegalArgumentException when no news with this uuid is stored.
     */
    suspend fun getDetailedNews(uuid: UUID): News {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM news WHERE uuid = ?", 1)
        query.bindString(1, uuidConverter.fromUuid(uuid))
        return requireNotNull(CoroutinesRoom.execute(database, false, NewsQueryCallable(this, query))) { "No stored news $uuid" }
    }
}
