/*
 * Fetches preview data for the link. Then, on the main dispatcher, it loads the image and texts
 * into the view's link binding and sets the content type to LINK.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.NewsView
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewsView.configureLinkPreview(link: String?) {
  link ?: return
  val openGraphData = ObjectRef<LinkPreviewData>()
  // A link without a scheme (www.example.org) is read over https.
  openGraphData.element = LinkPreviewDataSource.fetch(link)
  withContext(Dispatchers.Main) {
    // A null fetch result leaves the view and its content type untouched.
    val data = openGraphData.element ?: return@withContext
    linkBinding.imgLink.loadUrl(data.imageUrl)
    linkBinding.txtLinkTitle.text = data.title
    linkBinding.txtLinkDescription.text = data.description
    contentType = NewsView.ContentTypeDef.LINK
  }
}
