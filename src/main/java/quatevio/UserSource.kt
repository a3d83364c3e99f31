/*
 * Room data access for the users table. saveUserWithSync deletes every row and then inserts the
 * given user inside one transaction, so a failed insert also rolls back the delete. loadUser
 * returns null when the table is empty.
 */
package quatevio

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.orange.quatevio.domain.User

abstract class UserSource {

    @Transaction
    open suspend fun saveUserWithSync(user: User) {
        this.clearUsers()
        this.saveUser(user)
    }

    @Query("SELECT * FROM users")
    abstract suspend fun loadUser(): User?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveUser(user: User)

    @Query("DELETE FROM users")
    abstract suspend fun clearUsers()
}
