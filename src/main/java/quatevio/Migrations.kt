/*
 * Exposes a UsersDescriptionLanguageMigration built with 11 and 12 as a Java static field.
 */
package quatevio

abstract class Migrations {
    companion object {
        @JvmField
        val MIGRATION_11_12 = UsersDescriptionLanguageMigration(11, 12)
    }
}
