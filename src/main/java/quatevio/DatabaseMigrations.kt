/*
 * Publishes the single migration object that upgrades the database from version 9 to 10.
 */
package quatevio

abstract class DatabaseMigrations {
    companion object{
        val MIGRATION_9_10 = AddTaggableToUsersMigration(9, 10)
    }


}
