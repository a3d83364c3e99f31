/*
 * Room migration between the given versions that adds a translated_text TEXT column to news and an
 * auto_translate_news INTEGER column to users; existing rows get NULL in both.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NewsTableMigration(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `news` ADD `translated_text` TEXT")
        database.execSQL("ALTER TABLE `users` ADD `auto_translate_news` INTEGER")
    }
}
