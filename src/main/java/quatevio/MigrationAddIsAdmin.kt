/*
 * Room migration that adds a non-null integer is_admin column to users; existing rows get 0, so
 * the constraint holds.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * - Add [is_admin]
 */
class MigrationAddIsAdmin constructor(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `users` ADD `is_admin` INTEGER NOT NULL DEFAULT(0)")
    }
}
