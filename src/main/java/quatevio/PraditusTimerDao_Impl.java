/*
 * Room's implementation of the timer DAO. Every call runs on the database through CoroutinesRoom
 * as a suspending call, taking the Kotlin continuation as its last argument. Both writes, the
 * insert-or-replace and the delete-all, run inside a transaction. The lookup binds the question id
 * into a pooled query, reads at most one row and returns null when none matches. The insertion
 * adapter built in the constructor holds the insert SQL and the binding of a timer's two columns.
 */
package quatevio;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.orange.quatevio.data.cache.model.PraditusTimer;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PraditusTimerDao_Impl implements PraditusTimerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PraditusTimer> __insertionAdapterOfPraditusTimer;

  public PraditusTimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPraditusTimer = new EntityInsertionAdapter<PraditusTimer>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique key replace the old one, which is how
        // insertOrUpdate updates an existing timer.
        return "INSERT OR REPLACE INTO `praditus_timers` (`question_id`,`timer`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PraditusTimer value) {
        // Placeholders are 1-based and follow the column list: 1 is question_id and 2 is timer.
        stmt.bindString(1, value.getQuestionId());
        stmt.bindLong(2, value.getTimerValue());
      }
    };
  }

  @Override
  public Object insertOrUpdate(final PraditusTimer timer, final Continuation<? super Unit> continuation) {
    // The second argument, true, tells Room the block is a transaction, so it runs on Room's
    // transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPraditusTimer.insert(timer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTimer(final String questionId, final Continuation<? super PraditusTimer> continuation) {
    // The statement comes from Room's shared pool and must be released after use, which the
    // finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM praditus_timers WHERE question_id = ?", 1);
    _statement.bindString(1, questionId);
    // The cancellation signal lets a cancelled coroutine stop the query while it runs.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<PraditusTimer>() {
      @Override
      public PraditusTimer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          final PraditusTimer _result;
          // moveToFirst is false on an empty cursor, as for a question id with no stored timer.
          if (_cursor.moveToFirst()) {
            _result = new PraditusTimer(_cursor.getString(_cursorIndexOfQuestionId), _cursor.getLong(_cursorIndexOfTimer));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement goes back to the pool, even if reading a
          // column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // This statement is compiled on each call and closed in the finally below; an exception
        // from closing it is ignored.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM praditus_timers");
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          try {
            _stmt.close();
          } catch (Exception ignored) {
          }
        }
      }
    }, continuation);
  }
}
