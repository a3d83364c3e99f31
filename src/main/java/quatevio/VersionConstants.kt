/*
 * Exposes a single Room Migration, NewsMigration from 5 to 6, as versionRange.
 */
package quatevio

import androidx.room.migration.Migration

abstract class VersionConstants {
    companion object {
        @JvmField
        val versionRange: Migration = NewsMigration(5, 6)
    }
}
