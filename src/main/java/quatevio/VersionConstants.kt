package quatevio

abstract class VersionConstants {
    companion object {
        @JvmField
        val versionRange: z70 = Migration5To6(5, 6)
    }
}
