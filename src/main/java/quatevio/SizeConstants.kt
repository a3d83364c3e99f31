package quatevio

import androidx.room.migration.Migration

private const val defaultColumns = 3

private const val defaultRows = 4

/**
 * The migration from schema version 3 to 4, created once.
 */
internal object SizeConstants {
    @JvmField
    val defaultSize: Migration = NewsTableMigration2(defaultColumns, defaultRows)
}
