/*
 * Room migration that adds a nullable integer column, taggable, to the users table, so existing
 * rows get null.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddTaggableToUsersMigration(startVersion: Int, endVersion: Int) : Migration (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `users` ADD `taggable` INTEGER")
    }
}
