/*
 * Holds one Room Migration, a NewsUsersMigration built with 6 and 7.
 */
package quatevio

import androidx.room.migration.Migration

internal object SupportedVersions {

    @JvmField
    internal val versionRange: Migration =
        NewsUsersMigration(6, 7)
}
