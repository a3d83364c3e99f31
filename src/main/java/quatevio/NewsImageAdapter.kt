/*
 * Shows the images attached to a news post being added or edited. Each row loads a preview from
 * the image's display URI and has a remove button that reports the image to ImagePreviewCallbacks.
 * ListAdapter holds currentList and diffs updates with ImageDiffCallback. Rows are built by
 * inflating the item layout and binding its views by hand.
 */
package quatevio

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.orange.quatevio.R
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.databinding.ItemNewsAddEditImageBinding

class NewsImageAdapter(
    val listener: ImagePreviewCallbacks
) : ListAdapter<QuatevioMedia.Image, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One diff callback instance shared by every adapter, used by ListAdapter to compare old
         * and new lists.
         */
        val DIFF_CALLBACK = ImageDiffCallback()
    }

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns BindingViewHolder3, so
        // this cast holds.
        val r = holder as BindingViewHolder3
        val image = currentList[position]
        val d = (r.binding as ItemNewsAddEditImageBinding).imgPreview
        d.loadUrl(image.displayUri)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_add_edit_image, parent, false)
        // i1 tracks which id to report if a required view is missing: first the remove button,
        // then the preview.
        var i1 = R.id.btn_remove_img
        val button = view.findViewById<FloatingActionButton>(R.id.btn_remove_img)
        if (button != null) {
            val view1 = view as MaterialCardView
            val view2 = view.findViewById<ImageView>(R.id.img_preview)
            if (view2 != null) {
                val ac = ItemNewsAddEditImageBinding(view1, button, view1, view2)
                // The holder exists before the click listener, so a click reads the row's current
                // position; during removal that position is NO_POSITION and the click is ignored.
                val r = BindingViewHolder3(ac)
                // Remove clicks hand the row's image to the listener.
                ac.btnRemoveImg.setOnClickListener { if (r.bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onCloseClick(currentList[r.bindingAdapterPosition]) }
                return r
            }
            i1 = R.id.img_preview
        }
        // For example, a layout that has the button but lacks img_preview arrives here with i1 set
        // to R.id.img_preview, and the message names that resource.
        val resourceName = view.resources.getResourceName(i1)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
