package quatevio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Connection
import org.jsoup.helper.HttpConnection
import java.util.concurrent.TimeUnit

class ParseUrlCoroutine(
    private val scope: ParseCoroutine
) {
    suspend fun run(): Any? {
        val urlStr = scope.url.toString()
        // The fetch has a 10-second (10000 ms) timeout and runs on IO, as does
        // Open Graph reading.
        val document = withContext(Dispatchers.IO) {
            HttpConnection.connect(urlStr)
                .timeout(TimeUnit.SECONDS.toMillis(10).toInt())
                .method(Connection.Method.GET)
                .execute()
                .parse()
        }

        return withContext(Dispatchers.IO) {
            Parser.readOpenGraph(document)
        }
    }
}
