package quatevio

import com.orange.quatevio.ui.feature.news.NewsView
import java.net.URL
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.withContext

suspend fun NewsView.configureLinkPreview(link: String) {
  val openGraphData = ObjectRef<LinkPreviewData>()
  // URL(link) throws MalformedURLException before any fetch if link is malformed.
  openGraphData.element = LinkPreviewDataSource.fetch(URL(link))
  withContext(CoroutineDispatchers.main()) {

  }
}
