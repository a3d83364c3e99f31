/*
 * Function object that, when invoked, builds a Moshi JSON adapter for News from the owning chat
 * view model's Moshi.
 */
package quatevio

import com.orange.quatevio.domain.News
import com.squareup.moshi.JsonAdapter
import kotlin.jvm.internal.Lambda

class NewsRepositoryProvider(
    val owner: ChatViewModel,
) : Lambda<JsonAdapter<News>>(0), Function0<JsonAdapter<News>> {
    override fun invoke(): JsonAdapter<News> = owner.moshi.adapter(News::class.java)
}
