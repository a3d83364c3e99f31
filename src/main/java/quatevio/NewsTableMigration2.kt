package quatevio

class NewsTableMigration2(startVersion: Int, endVersion: Int) : z70(startVersion, endVersion) {

    /**
     * IF NOT EXISTS makes this a no-op when the table already exists; existing columns stay
     * unchanged.
     */
    override fun a(database: m80) {
        (database as s80).h.execSQL("""
            CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER NOT NULL, `author` TEXT, `text` TEXT, `picture` TEXT,
            `isVoted` INTEGER, `publishedAt` INTEGER, `updatedAt` INTEGER, `voteCount` INTEGER, `commentCount` INTEGER,
            `isLoadingVote` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `categories` TEXT,
            `language` TEXT, PRIMARY KEY(`id`))
            """)
    }

}
