package quatevio

import android.view.View
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.news.comment.NewsCommentEditFragment

internal class CommentMediaLambda(private val fragment: NewsCommentEditFragment) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // Throws ClassCastException unless the input is a CommentMessage.
        val message = input as Message3
        fragment.draft = message
        if (message.quatevioMedias.any { it is QuatevioMedia.Image }) {
            // Only images go to the preview, and the list is shown only when there is at least one.
            fragment.previewAdapter.submitList(message.quatevioMedias.filterIsInstance<QuatevioMedia.Image>())
            fragment.binding.imgPreviewList.visibility = View.VISIBLE
        } else {
            // Avoids submitting an empty list when the adapter is already empty.
            if (fragment.previewAdapter.itemCount > 0) {
                fragment.previewAdapter.submitList(emptyList())
            }
            fragment.binding.imgPreviewList.visibility = View.GONE
        }
    }
}
