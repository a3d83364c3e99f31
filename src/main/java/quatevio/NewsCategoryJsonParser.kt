/*
 * Decodes a JSON array into a NewsCategory list with the inherited moshi; null input returns null
 * without parsing.
 */
package quatevio

import com.orange.quatevio.domain.NewsCategory
import com.squareup.moshi.Types

class NewsCategoryJsonParser : JsonConverter() {

    fun toCategories(s: String?): List<NewsCategory>? {
        return s?.let {
            moshi.adapter<List<NewsCategory>>(Types.newParameterizedType(List::class.java, NewsCategory::class.java)).fromJson(it)
        }
    }
}
