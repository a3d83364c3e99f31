/*
 * A Room migration that rebuilds the news and users tables with fixed schemas. For each table, it
 * creates a backup table with the new columns, drops the old table and renames the backup into its
 * place. No INSERT copies rows across, so both tables end up empty after the migration. The
 * version range comes entirely from the constructor arguments.
 */
package quatevio

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class NewsUsersMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // With IF NOT EXISTS, a news_backup table that already exists is kept as it is, not
        // recreated with this schema.
        database.execSQL("\n            CREATE TABLE IF NOT EXISTS `news_backup` (`uuid` TEXT NOT NULL, `author` TEXT, `text` TEXT,\n            `pictures` TEXT, `gifId` TEXT, `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER,\n            `voteCount` INTEGER, `commentCount` INTEGER, `isFavorite` INTEGER NOT NULL, `categories` TEXT,\n            `language` TEXT, `subscribed` INTEGER NOT NULL, `pin_collapsed` INTEGER, `pinned` INTEGER,\n            `poll_answers` TEXT, `poll_expire_at` INTEGER, `poll_question` TEXT, `poll_votes` INTEGER,\n            PRIMARY KEY(`uuid`))\n        ")
        // The drop must come before the rename, because the rename needs the name news to be free.
        database.execSQL("DROP TABLE `news`")
        database.execSQL("ALTER TABLE `news_backup` RENAME TO `news`")

        // The same rebuild is applied to users; nested values such as picture, archetype,
        // business_sector and site are flattened into prefixed columns.
        database.execSQL("\n                CREATE TABLE IF NOT EXISTS `users_backup` (`uuid` TEXT NOT NULL, `email` TEXT, `gender` TEXT,\n                `firstName` TEXT, `chatId` TEXT, `chatToken` TEXT, `description` TEXT, `hardSkills` TEXT,\n                `hobbies` TEXT, `reachable` INTEGER, `subscribedNotifications` TEXT, `notificationToken` TEXT,\n                `randomData` INTEGER, `tutorials` TEXT, `blocked_at` INTEGER, `picture_contentUrl` TEXT,\n                `picture_id` INTEGER, `archetype_id` TEXT, `archetype_title` TEXT, `archetype_shortDescription` TEXT,\n                `archetype_qualifiers` TEXT, `archetype_description` TEXT, `archetype_imageUrl` TEXT,\n                `archetype_categoryId` TEXT, `business_sector_id` INTEGER, `business_sector_label` TEXT,\n                `site_id` INTEGER, `site_name` TEXT, `site_address` TEXT, `site_postalCode` TEXT, `site_city` TEXT,\n                `site_country` TEXT, `site_coordinates` TEXT, PRIMARY KEY(`uuid`))\n            ")
        database.execSQL("DROP TABLE `users`")
        database.execSQL("ALTER TABLE `users_backup` RENAME TO `users`")
    }
}
