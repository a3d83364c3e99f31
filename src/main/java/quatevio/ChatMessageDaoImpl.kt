/*
 * Implements ChatMessageDao directly on a RoomDatabase. Inserts bind each message into a prepared
 * INSERT OR REPLACE statement, writing receivers and shared media as JSON text and the date as a
 * number. Deletes reuse one shared statement. Each write runs through CoroutinesRoom.execute
 * inside its own transaction, and replaceAll wraps the parent's delete-then-insert in an outer
 * transaction. Reads bind the talk and hand the query to ChatMessagesLoader2.
 */
package quatevio

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.orange.quatevio.domain.ChatMedia
import com.orange.quatevio.domain.ChatMessageReceive
import com.orange.quatevio.domain.Receiver
import com.squareup.moshi.Types
import java.util.concurrent.Callable

/**
 * The chat_messages table's access object, in the form Room generates it; rows are read back by
 * ChatMessagesLoader2 with the same converters.
 */
class ChatMessageDaoImpl(@JvmField val database: RoomDatabase) : ChatMessageDao() {
    /**
     * Its handler's Moshi adapter for List<Receiver> writes the receivers column.
     */
    @JvmField val receiversConverter: HandlerHolder = DefaultHolder()
    /**
     * Turns createdAt into the number stored in column 6.
     */
    @JvmField val dateConverter = DateConverter()
    /**
     * Its Moshi writes the shareable column as the JSON of one ChatMedia.
     */
    @JvmField val mediaConverter: JsonConverter = DefaultBaseSubclass()

    /**
     * The column order in this query fixes bind indexes 1 to 9 below. Adding or moving a column
     * means changing both.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<ChatMessageReceive>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `chat_messages` (`hash`,`message`,`sender`,`talk`,`receivers`,`createdAt`,`emitter`,`displayDate`,`shareable`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ChatMessageReceive) {
            // hash is the only text column bound without the null branch.
            statement.bindString(1, entity.hash)
            statement.bindNullable(2, entity.message)
            statement.bindNullable(3, entity.sender)
            statement.bindNullable(4, entity.talk)
            // A null list stores NULL. Any other list becomes a single JSON array text; for
            // example, two receivers give a two-element array.
            statement.bindNullable(5, entity.receivers?.let {
                receiversConverter.handler.adapter<List<Receiver>>(Types.newParameterizedType(List::class.java, Receiver::class.java)).toJson(it)
            })
            val createdAt = dateConverter.toTimestamp(entity.createdAt)
            // If the converter returns null, the column stores NULL rather than a number.
            if (createdAt == null) statement.bindNull(6) else statement.bindLong(6, createdAt)
            statement.bindNullable(7, entity.emitter)
            // SQLite has no boolean type, so true is stored as 1 and false as 0.
            statement.bindLong(8, if (entity.displayDate) 1L else 0L)
            // Shared media is stored as the JSON of one ChatMedia object, or NULL when absent.
            statement.bindNullable(9, entity.shareable?.let { mediaConverter.moshi.adapter(ChatMedia::class.java).toJson(it) })
        }

        // A null string binds SQL NULL; any other value binds its text.
        private fun SupportSQLiteStatement.bindNullable(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindString(index, value)
        }
    }

    /**
     * One compiled DELETE is reused across calls. Every acquire must be paired with a release, as
     * deleteAll does in its finally block.
     */
    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM chat_messages"
    }

    override suspend fun insertMessages(messages: List<ChatMessageReceive>) {
        // true marks the work as transactional, so Room runs it on its transaction executor.
        CoroutinesRoom.execute(database, true, Callable {
            // The whole batch goes in one transaction. If any row throws, endTransaction runs
            // without setTransactionSuccessful and rolls back every row of the batch.
            database.beginTransaction()
            try {
                insertionAdapter.insert(messages)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is acquired before the transaction and released in finally after it
            // ends, so it goes back to the pool even when the delete throws.
            val statement = deleteAllStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteAllStatement.release(statement)
            }
        })
    }

    override suspend fun replaceAll(messages: List<ChatMessageReceive>) {
        // The outer transaction makes the inherited delete and insert commit together. If the
        // insert fails, the delete is undone and the old messages remain.
        database.withTransaction { super.replaceAll(messages) }
    }

    override suspend fun getMessages(talk: String?): List<ChatMessageReceive> {
        // The 1 is the number of bind arguments. Columns are aliased to the entity's field names.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `chat_messages`.`hash` AS `hash`, `chat_messages`.`message` AS `message`, `chat_messages`.`sender` AS `sender`, `chat_messages`.`talk` AS `talk`, `chat_messages`.`receivers` AS `receivers`, `chat_messages`.`createdAt` AS `createdAt`, `chat_messages`.`emitter` AS `emitter`, `chat_messages`.`displayDate` AS `displayDate`, `chat_messages`.`shareable` AS `shareable` FROM chat_messages WHERE talk=?",
            1
        )
        // A null talk binds NULL, and in SQL talk=NULL matches no row.
        if (talk == null) query.bindNull(1) else query.bindString(1, talk)
        // false means this is a plain read, not run as a transaction.
        return CoroutinesRoom.execute(database, false, ChatMessagesLoader2(this, query))
    }
}
