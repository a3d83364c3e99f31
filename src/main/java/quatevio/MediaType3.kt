/*
 * A parsed media type whose identity is its full string. Parsing goes to MediaType2. The
 * parameters are stored as a flat name/value array that charsetOrDefault scans.
 */
package quatevio

import java.nio.charset.Charset
import java.util.regex.Pattern

class MediaType3 private constructor(
  val mediaType: String,
  val type: String,
  subtype: String,
  val parameterNamesAndValues: Array<String>
) {

  fun charsetOrDefault(default: Charset? = null): Charset? {
    var charset: String? = null
    // Names sit at even indices and each value follows its name. For example, ["charset", "utf-8"]
    // yields UTF-8.
    for (i in parameterNamesAndValues.indices step 2) {
      if (parameterNamesAndValues[i].equals("charset", ignoreCase = true)) {
        charset = parameterNamesAndValues[i + 1]
        break
      }
    }
    if (charset != null) {
      try {
        // An illegal or unsupported charset name throws an IllegalArgumentException subclass, so
        // the method falls back to default.
        return Charset.forName(charset)
      } catch (e: IllegalArgumentException) {
        // Ignore this charset.
      }
    }
    return default
  }

  override fun equals(other: Any?): Boolean {
    // Only the full string is compared, so a case or spacing difference makes two media types
    // unequal.
    return other is MediaType3 && other.mediaType == mediaType
  }

  override fun hashCode(): Int {
    return mediaType.hashCode()
  }

  override fun toString(): String {
    return mediaType
  }

  companion object {
    /**
     * Group 1 captures the type and group 2 the subtype.
     */
    @JvmField
    val typeSubtypePattern: Pattern = Pattern.compile(
      "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
    )
    /**
     * Each match is one ";name=value" parameter: group 2 holds an unquoted value and group 3 the
     * text inside quotes.
     */
    @JvmField
    val parameterPattern: Pattern = Pattern.compile(
      ";\\s*(?:([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)=(?:([a-zA-Z0-9-!#\$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?"
    )

    /**
     * Returns a media type for this string.
     */
    @JvmStatic
    fun parse(string: String): MediaType3? {
      return MediaType2.parse(string)
    }

    /**
     * Returns a media type for this string.
     */
    @JvmStatic
    fun parseOrNull(string: String): MediaType3? {
      return MediaType2.parseOrNull(string)
    }
  }
}
