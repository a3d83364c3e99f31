package quatevio

import androidx.sqlite.db.SupportSQLiteDatabase

class AddLastUpvoteNameToNewsMigration(startVersion: Int, endVersion: Int) : SizeSpec (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Throws ClassCastException for any database that is not FrameworkSQLiteDatabase.
        val frameworkDb = database as FrameworkSQLiteDatabase
        // Existing news rows get NULL for last_upvote_name.
        frameworkDb.delegate.execSQL("ALTER TABLE `news` ADD `last_upvote_name` TEXT")
    }
}
