package quatevio

import android.view.View
import com.orange.quatevio.R
import com.orange.quatevio.widget.StateView

/**
 * Configures a StateView for a share search that found nothing: image, title and description, with
 * no button.
 */
object EmptySearchStateConfigurer : Function1<View, Unit> {
  override fun invoke(view: View) {
    (view as StateView).apply {
      setImage(R.drawable.img_empty_autocompletion)
      setTitle(R.string.news_share_search_noresult_title)
      setDescription(R.string.news_share_search_noresult_body)
      withButton = false
    }
  }
}
