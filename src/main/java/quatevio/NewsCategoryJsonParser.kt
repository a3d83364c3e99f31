package quatevio

import com.orange.quatevio.domain.NewsCategory
import com.squareup.moshi.Types

class NewsCategoryJsonParser : HandlerHolder() {

    fun parseNewsCategories(s: String?): List<NewsCategory>? {
        // Null input yields null without touching the JSON adapter.
        return s?.let {
            handler.b(Types.newParameterizedType(List::class.java, NewsCategory::class.java)).fromJson(it) as List<NewsCategory>?
        }
    }
}
