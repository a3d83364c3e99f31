/*
 * Room migration that adds a non-null integer column on_boarding_displayed to users, so every
 * existing row gets the default 1.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddOnBoardingDisplayedMigration(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `users` ADD `on_boarding_displayed` INTEGER NOT NULL DEFAULT(1)"
        )
    }
}
