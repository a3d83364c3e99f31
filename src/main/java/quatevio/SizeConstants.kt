package quatevio

private const val defaultColumns = 3

private const val defaultRows = 4

/**
 * The default grid is 3 columns by 4 rows, created once.
 */
internal object SizeConstants {
    @JvmField
    val defaultSize: TableMigration = NewsTableMigration2(defaultColumns, defaultRows)
}
