/*
 * Room migration between the given versions that moves the news rows into a table with the new
 * schema.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NewsBackupMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {

    /**
     * Rebuilds news by copy, drop and rename, since SQLite's ALTER TABLE cannot change existing
     * columns in place.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves any existing news_backup table as it is, with whatever columns it
        // has.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `news_backup` (`uuid` TEXT NOT NULL, `author` TEXT, `text` TEXT, `pictures` TEXT,
            `gifId` TEXT, `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `voteCount` INTEGER,
            `commentCount` INTEGER, `isFavorite` INTEGER, `categories` TEXT, `language` TEXT, `subscribed` INTEGER,
            `pin_collapsed` INTEGER, `pinned` INTEGER, `last_upvote_name` TEXT, `system_title` TEXT, `system_body` TEXT,
            `system_picture_url` TEXT, `system_target_label` TEXT, `system_target_ref_link` TEXT,
            `system_target_data` TEXT, `poll_answers` TEXT, `poll_expire_at` INTEGER, `poll_question` TEXT,
            `poll_votes` INTEGER, PRIMARY KEY(`uuid`))
            """
        )

        // Columns are named on both sides, so the old table's column order does not matter, but
        // each selected column must exist in news or this statement fails. The six system_*
        // columns are left out, so every copied row gets NULL there.
        database.execSQL(
            """
            INSERT INTO `news_backup`(`uuid`, `author`, `text`, `pictures`, `gifId`, `isVoted`, `publishedAt`,
            `updatedAt`, `voteCount`, `commentCount`, `isFavorite`, `categories`, `language`, `subscribed`,
            `pin_collapsed`, `pinned`, `last_upvote_name`, `poll_answers`, `poll_expire_at`, `poll_question`,
            `poll_votes`) SELECT `uuid`, `author`, `text`, `pictures`, `gifId`, `isVoted`, `publishedAt`, `updatedAt`,
            `voteCount`, `commentCount`, `isFavorite`, `categories`, `language`, `subscribed`, `pin_collapsed`,
            `pinned`, `last_upvote_name`, `poll_answers`, `poll_expire_at`, `poll_question`, `poll_votes` FROM `news`
            """
        )

        // Dropping only after the copy keeps the old rows until they exist in news_backup.
        database.execSQL("DROP TABLE `news`")
        database.execSQL("ALTER TABLE `news_backup` RENAME TO `news`")
    }
}
