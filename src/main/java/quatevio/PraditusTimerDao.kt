package quatevio

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.orange.quatevio.data.cache.model.PraditusTimer

/**
 * The time spent on each survey question, kept across stops of the question screen.
 */
@Dao
interface PraditusTimerDao {
    @Query("SELECT * FROM praditus_timers WHERE question_id = :questionId")
    suspend fun getTimer(questionId: String): PraditusTimer?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(timer: PraditusTimer)

    @Query("DELETE FROM praditus_timers")
    suspend fun deleteAll()
}
