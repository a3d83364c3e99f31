/*
 * Loads the stored chat messages for the continuation's chatId: it builds a one-parameter Room
 * query, binds the talk id, and runs it through CoroutinesRoom with ChatMessagesLoader2 reading
 * the rows.
 */
package quatevio

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

internal suspend fun GetChatHistoryContinuation2.loadChatMessages(): Any? {
    val dao = viewModel.chatRepository.messageDao as ChatMessageDaoImpl
    val query = RoomSQLiteQuery.acquire(
        "SELECT `chat_messages`.`hash` AS `hash`, `chat_messages`.`message` AS `message`, `chat_messages`.`sender` AS `sender`, `chat_messages`.`talk` AS `talk`, `chat_messages`.`receivers` AS `receivers`, `chat_messages`.`createdAt` AS `createdAt`, `chat_messages`.`emitter` AS `emitter`, `chat_messages`.`displayDate` AS `displayDate`, `chat_messages`.`shareable` AS `shareable` FROM chat_messages WHERE talk=?",
        1
    )
    val talk = chatId
    // A null chatId binds SQL NULL, and talk=NULL matches no row in SQL.
    if (talk == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, talk)
    }
    return CoroutinesRoom.execute(dao.database, false, ChatMessagesLoader2(dao, query))
}
