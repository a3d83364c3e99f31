package quatevio

import androidx.sqlite.db.SupportSQLiteDatabase

class AddTaggableToUsersMigration(startVersion: Int, endVersion: Int) : SizeSpec (startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val frameworkDb = database as FrameworkSQLiteDatabase
        // Nullable column with no default, so existing rows get NULL.
        frameworkDb.delegate.execSQL("ALTER TABLE `users` ADD `taggable` INTEGER")
    }
}
