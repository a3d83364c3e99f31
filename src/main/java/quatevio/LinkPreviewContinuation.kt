/*
 * Fills a link preview view from a LinkPreview held in a shared Ref, setting the view's content
 * type to 1 or 4.
 */
package quatevio

import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

internal class LinkPreviewContinuation(private val holder: ConfigureLinkPreviewSuspendLambda, private val state: Ref.ObjectRef<LinkPreview>) {
    fun run() {
        if(state.element?.images?.isNotEmpty() == true) {
            val imageUrl = state.element!!.imageUrl
            if(imageUrl != null) {
                val p = Pattern.compile("http://(?!www\\.company\\.example).*")
                if(p.matcher(imageUrl).matches()){
                    holder.view.setContentType(1)
                    return
                }
            }

            // The load callback can switch the view back to type 1.
            holder.view.linkBinding.imgLink.loadUrl(state.element!!.imageUrl) { holder.view.setContentType(1) }
            holder.view.linkBinding.txtLinkTitle.text = state.element!!.title
            holder.view.linkBinding.txtLinkDescription.text = state.element!!.description
            holder.view.setContentType(4)
        }else{
            holder.view.setContentType(1)
        }    }
}
