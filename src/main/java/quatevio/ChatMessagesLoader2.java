/*
 * Runs a Room query and turns each cursor row into a ChatMessageReceive, decoding the JSON
 * receivers and shareable columns with Moshi adapters held by the DAO. call() opens the cursor,
 * looks up every column index up front, then walks the rows in order. A finally block closes the
 * cursor and releases the query, even when mapping or parsing throws.
 */
package quatevio;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.orange.quatevio.domain.ChatMedia;
import com.orange.quatevio.domain.ChatMessageReceive;
import com.orange.quatevio.domain.Receiver;
import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class ChatMessagesLoader2 implements Callable<List<ChatMessageReceive>> {
    public final ChatMessageDaoImpl dataSource;
    public final RoomSQLiteQuery query;

    public ChatMessagesLoader2(ChatMessageDaoImpl dataSource, RoomSQLiteQuery query) {
        this.dataSource = dataSource;
        this.query = query;
    }

    @Override
    public List<ChatMessageReceive> call() throws Exception {
        // false asks Room not to copy the cursor into memory, and null means no cancellation
        // signal is passed.
        Cursor cursor = DBUtil.query(
                dataSource.database, query, false,null);
        try {
            // Resolving all indexes before the loop makes a missing column fail with
            // IllegalArgumentException before any row is read.
            int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int senderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
            int talkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "talk");
            int receiversIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receivers");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int emitterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "emitter");
            int displayDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayDate");
            int shareableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shareable");
            // Pre-sized to the row count; the raw list holds ChatMessageReceive items.
            ArrayList messages = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String hash = cursor.getString(hashIndex);
                String message = cursor.getString(messageIndex);
                String sender = cursor.getString(senderIndex);
                String talk = cursor.getString(talkIndex);
                String receivers = cursor.getString(receiversIndex);
                HandlerHolder receiversConverter = this.dataSource.receiversConverter;
                // Both converters must be set: if either is null, throw null raises a
                // NullPointerException and the rows mapped so far are discarded.
                if (receiversConverter != null) {
                    // A null receivers column stays null instead of being parsed; otherwise the
                    // JSON is read as List<Receiver> through the parameterized type.
                    List receiverList = receivers == null ? null : (List) receiversConverter.getHandler().adapter(Types.newParameterizedType(List.class, Receiver.class)).fromJson(receivers);
                    // Checking isNull first keeps SQL NULL as a null Long instead of relying on
                    // getLong for a NULL column; the date converter then decides what null maps
                    // to.
                    Long createdAtMillis = !cursor.isNull(createdAtIndex) ? cursor.getLong(createdAtIndex) : null;
                    Date createdAt = this.dataSource.dateConverter.toDate(createdAtMillis);
                    String emitter = cursor.getString(emitterIndex);
                    // Stored as an integer: any non-zero value reads as true, 0 as false.
                    boolean displayDate = cursor.getInt(displayDateIndex) != 0;
                    String shareable = cursor.getString(shareableIndex);
                    JsonConverter mediaConverter = this.dataSource.mediaConverter;
                    if (mediaConverter != null) {
                        // Like receivers, shared media is decoded only when the column is
                        // non-null, e.g. a NULL shareable gives a message with null media.
                        messages.add(new ChatMessageReceive(hash, message, sender, talk, receiverList, createdAt, emitter, displayDate, shareable != null
                                ? (ChatMedia) mediaConverter.getMoshi().adapter(ChatMedia.class).fromJson(shareable)
                                : null));
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }
            return messages;
        } finally {
            // Runs on success and on every exception, including Moshi parse failures, so neither
            // cursor nor query is left open.
            cursor.close();
            this.query.release();
        }


    }

}
