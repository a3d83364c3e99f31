/*
 * Publishes the single migration object that upgrades the database from version 7 to 8.
 */
package quatevio

abstract class DatabaseMigrationsV7 {
    companion object {
        val MIGRATION_7_8 = AddLastUpvoteNameToNewsMigration(7, 8)
    }
}
