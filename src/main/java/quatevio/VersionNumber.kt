/*
 * A version made of integer components. Missing major, minor and patch read as -1, and components
 * after the third are kept separately.
 */
package quatevio

abstract class VersionNumber(vararg val numbers: Int) {

  val major = numbers.getOrNull(0) ?: -1
  val minor = numbers.getOrNull(1) ?: -1
  val patch = numbers.getOrNull(2) ?: -1

  /**
   * For example (1, 2, 3, 4, 5) gives the extra components [4, 5], while (1, 2) gives major 1,
   * minor 2 and patch -1.
   */
  val extraComponents: List<Int> = if (numbers.size > 3)
    numbers.asList().subList(3, numbers.size).toList() else emptyList()

  /**
   * For major 0 the versions need an equal minor, so 0.2 does not match 0.3. Otherwise the major
   * must be equal and our minor at least this one, so 1.2 matches 1.5.
   */
  fun isCompatibleWith(ourVersion: VersionNumber): Boolean {
    return if (major == 0)
      ourVersion.major == 0 && minor == ourVersion.minor
    else
      major == ourVersion.major && minor <= ourVersion.minor
  }

  override fun equals(other: Any?): Boolean {
    // Versions of different concrete subclasses are never equal.
    return other != null
      && this::class == other::class
      && major == (other as VersionNumber).major
      && minor == other.minor
      && patch == other.patch
      && extraComponents == other.extraComponents
  }

  override fun hashCode(): Int {
    var result = major
    result += 31 * result + minor
    result += 31 * result + patch
    result += 31 * result + extraComponents.hashCode()
    return result
  }

  override fun toString(): String {
    val components = arrayListOf<Int>()

    for (number in numbers) {
      // Output stops at the first -1, so (1, -1, 3) prints "1", and no components print "unknown".
      if (number == -1) break
      components.add(number)
    }

    return if (components.isEmpty()) "unknown" else components.joinToString(separator = ".")
  }
}
