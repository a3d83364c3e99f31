/*
 * Parses a JSON object string into a string-keyed map using the inherited Moshi instance.
 */
package quatevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class JsonMapParser : JsonConverter() {

  fun toMap(json: String?): Map<String, Any>? {
    // Null input returns null without any parsing.
    return json?.let {
      val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
      val adapter: JsonAdapter<Map<String, Any>> = moshi.adapter(type)
      adapter.fromJson(json)
    }
  }
}
