package quatevio

/**
 * This is the shared default migration from schema version 8 to 9.
 */
object MarginDefaults {
    @JvmField
    val DEFAULT: SchemaMigration = Migration8To9(8, 9)
}
