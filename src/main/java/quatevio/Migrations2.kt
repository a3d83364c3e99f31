/*
 * Exposes MigrationAddIsAdmin(17, 18) to Java as a static field.
 */
package quatevio

abstract class Migrations2 {

    companion object {
        @JvmField
        val MIGRATION_17_18 = MigrationAddIsAdmin(17, 18)
    }
}
