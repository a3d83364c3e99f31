/*
 * Room DAO for the chat_messages table. It reads one talk's messages, inserts or replaces rows,
 * and deletes every row. replaceAll runs the delete and then the insert inside a single
 * transaction.
 */
package quatevio

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.orange.quatevio.domain.ChatMessageReceive

/**
 * The chat messages kept for reading a conversation offline.
 */
@Dao
abstract class ChatMessageDao {
    @Query("SELECT * FROM chat_messages WHERE talk=:talk")
    abstract suspend fun getMessages(talk: String?): List<ChatMessageReceive>

    /**
     * A row that clashes on a key replaces the stored one instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMessages(messages: List<ChatMessageReceive>)

    @Query("DELETE FROM chat_messages")
    abstract suspend fun deleteAll()

    /**
     * The cache then holds exactly these messages.
     */
    @Transaction
    open suspend fun replaceAll(messages: List<ChatMessageReceive>) {
        // The delete must come first; in the other order, the new messages would be wiped too.
        deleteAll()
        insertMessages(messages)
    }
}
