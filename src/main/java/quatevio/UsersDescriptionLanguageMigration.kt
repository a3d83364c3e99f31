/*
 * Room migration that adds a nullable description_language text column to the users table without
 * copying any data.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class UsersDescriptionLanguageMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * Existing users rows get NULL description_language.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `users` ADD `description_language` TEXT")
    }
}
