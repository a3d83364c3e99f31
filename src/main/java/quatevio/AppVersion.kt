/*
 * Represents a three-part version whose components are each 0 to 255, packed into one integer that
 * drives ordering, equality and hashing.
 */
package quatevio

class AppVersion(major: Int, minor: Int, patch: Int) : Comparable<AppVersion> {
    val major: Int
    val minor: Int
    val patch: Int
    val packedCode: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
        this.major = major
        this.minor = minor
        this.patch = patch
        // Each component gets its own byte: 1.4.31 packs to 65536 + 1024 + 31 = 66591.
        this.packedCode = (major shl 16) + (minor shl 8) + patch
    }

    override fun compareTo(other: AppVersion): Int {
        // Packed codes stay within 0 to 16777215, so this subtraction cannot overflow.
        return packedCode - other.packedCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val version = other as? AppVersion ?: return false
        return packedCode == version.packedCode
    }

    override fun hashCode(): Int {
        return packedCode
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        @JvmField
        val DEFAULT: AppVersion = AppVersion(1, 4, 31)
    }
}
