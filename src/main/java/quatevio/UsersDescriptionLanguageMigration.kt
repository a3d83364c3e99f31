package quatevio

class UsersDescriptionLanguageMigration(startVersion: Int, endVersion: Int) : SizeSpec(startVersion, endVersion) {

    /**
     * Requires a FrameworkDatabase; existing users rows get NULL description_language.
     */
    override fun migrate(database: SupportDatabase) {
        (database as FrameworkDatabase).db.execSQL("ALTER TABLE `users` ADD `description_language` TEXT")
    }
}
