package quatevio

/**
 * - Add [is_admin]
 */
class MigrationAddIsAdmin constructor(startVersion: Int, endVersion: Int) :
    SizeSpec(startVersion, endVersion) {
    override fun migrate(database: m80) {
        // Existing rows need the default, since the new column is NOT NULL.
        database.execSQL("ALTER TABLE `users` ADD `is_admin` INTEGER NOT NULL DEFAULT(0)")
    }
}
