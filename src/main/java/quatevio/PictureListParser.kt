/*
 * Parses a JSON array into a list of pictures with the inherited Moshi instance. Null input
 * returns null without parsing.
 */
package quatevio

import com.orange.quatevio.domain.Picture
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class PictureListParser : JsonConverter() {
    fun toPictures(s: String?): List<Picture>? {
        if (s == null) return null
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, Picture::class.java)
        val adapter = moshi.adapter<List<Picture>>(type)
        return adapter.fromJson(s)
    }
}
