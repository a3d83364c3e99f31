package quatevio

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/** What a page says of itself in its Open Graph tags. */
data class LinkPreviewData(val title: String?, val description: String?, val imageUrl: String?)

object LinkPreviewDataSource {
    /** The page [link] names; a link without a scheme (www.example.org) is read over https. */
    suspend fun fetch(link: String): LinkPreviewData? = fetch(URL(if ("://" in link) link else "https://$link"))

    /** null when the page can't be read. */
    suspend fun fetch(url: URL): LinkPreviewData? = UrlCacheHolder.cache.get(url) ?: withContext(Dispatchers.IO) {
        try {
            val document = Jsoup.connect(url.toString()).timeout(10_000).get()
            fun og(name: String) = document.selectFirst("meta[property=og:$name]")?.attr("content")?.takeIf { it.isNotBlank() }
            LinkPreviewData(og("title") ?: document.title(), og("description"), og("image"))
        } catch (e: Exception) {
            null
        }
    }?.also { UrlCacheHolder.cache.put(url, it) }
}
