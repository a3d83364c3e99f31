/*
 * A Room migration between the versions passed in. It adds blocked_at to users, rebuilds news with
 * the gifId and subscribed columns, and adds shareable to chat_messages.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NewsMigration(startVersion: Int, endVersion: Int):Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {

            execSQL("ALTER TABLE `users` ADD `blocked_at` INTEGER")

            // SQLite's ALTER TABLE cannot add a primary key or change existing columns, so the new
            // news layout is created as a separate table and the rows are copied across.
            execSQL(
                """
           CREATE TABLE IF NOT EXISTS `news_backup` (`id` INTEGER NOT NULL, `author` TEXT, `text` TEXT, `picture` TEXT,
           `gifId` TEXT, `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `voteCount` INTEGER,
           `commentCount` INTEGER, `isFavorite` INTEGER NOT NULL DEFAULT(0), `categories` TEXT, `language` TEXT,
           `subscribed` INTEGER NOT NULL DEFAULT(0), PRIMARY KEY(`id`))
            """
            )

            // gifId and subscribed are not copied. Every existing row therefore gets NULL for
            // gifId and the default 0 for subscribed.
            execSQL(
                """
            INSERT INTO `news_backup`(`id`, `author`, `text`, `picture`, `isVoted`, `publishedAt`, `updatedAt`,
            `voteCount`, `commentCount`, `isFavorite`, `categories`, `language`) SELECT `id`, `author`, `text`,
            `picture`, `isVoted`, `publishedAt`, `updatedAt`, `voteCount`, `commentCount`, `isFavorite`, `categories`,
            `language` FROM `news`
            """
            )
            // The old table must be dropped before the rename, or the name news would still be
            // taken.
            execSQL("DROP TABLE `news`")
            execSQL("ALTER TABLE `news_backup` RENAME TO `news`")


            // The new column is nullable with no default, so existing messages read NULL for
            // shareable.
            execSQL("ALTER TABLE `chat_messages` ADD `shareable` TEXT")

        }
    }
}
