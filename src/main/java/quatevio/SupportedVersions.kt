package quatevio

internal object SupportedVersions {

    @JvmField
    internal val versionRange: SizeSpec =
        NewsUsersMigration(6, 7)
}
