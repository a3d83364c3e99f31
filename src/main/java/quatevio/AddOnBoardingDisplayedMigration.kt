package quatevio

class AddOnBoardingDisplayedMigration(
    startVersion: Int,
    endVersion: Int
) : SizeSpec(startVersion, endVersion) {

    /**
     * NOT NULL needs the default so existing rows can be filled, and they get 1.
     */
    override fun migrate(database: SupportDatabase) {
        (database as FrameworkDatabase).delegate.execSQL(
            "ALTER TABLE `users` ADD `on_boarding_displayed` INTEGER NOT NULL DEFAULT(1)"
        )
    }
}
