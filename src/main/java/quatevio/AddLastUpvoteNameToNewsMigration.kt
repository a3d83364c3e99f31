/*
 * Room migration that adds a nullable text column, last_upvote_name, to the news table, so
 * existing rows get null.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddLastUpvoteNameToNewsMigration(startVersion: Int, endVersion: Int) : Migration (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `news` ADD `last_upvote_name` TEXT")
    }
}
