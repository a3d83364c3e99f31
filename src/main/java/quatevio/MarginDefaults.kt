/*
 * Exposes one shared Room Migration, a NewsBackupMigration built with arguments 8 and 9.
 */
package quatevio

import androidx.room.migration.Migration

object MarginDefaults {
    @JvmField
    val DEFAULT: Migration = NewsBackupMigration(8, 9)
}
