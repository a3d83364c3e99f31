/*
 * Room migration that creates the news table if it is absent; it copies no data and leaves an
 * existing table unchanged.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NewsTableMigration2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // Column names, types and NOT NULL flags must match what Room expects for the news entity,
        // or schema validation after the migration fails.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `author` TEXT, `text` TEXT, `picture` TEXT,
            `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `voteCount` INTEGER, `commentCount` INTEGER,
            `isLoadingVote` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `categories` TEXT,
            `language` TEXT, PRIMARY KEY(`id`))
            """)
    }

}
