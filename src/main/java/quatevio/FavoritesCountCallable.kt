package quatevio

import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import java.util.concurrent.Callable

/**
 * Reads the single count a query over the news table returns, as Room generates it for an Int
 * result; an empty result counts 0.
 */
class FavoritesCountCallable(private val dao: NewsRepository3, private val query: RoomSQLiteQuery) : Callable<Int> {
    override fun call(): Int {
        val cursor = DBUtil.query(dao.database, query, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }
}
