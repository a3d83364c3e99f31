package quatevio

/**
 * This is the shared default migration from schema version 10 to 11.
 */
object LayoutDefaults {
    @JvmField
    val DEFAULT: SchemaMigration = Migration10To11(10, 11)
}
