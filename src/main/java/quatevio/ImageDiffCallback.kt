/*
 * Tells DiffUtil that two images are the same item, and have the same contents, exactly when their
 * displayUri values are equal.
 */
package quatevio

import androidx.recyclerview.widget.DiffUtil
import com.orange.quatevio.domain.QuatevioMedia

class ImageDiffCallback : DiffUtil.ItemCallback<QuatevioMedia.Image>() {
    override fun areItemsTheSame(oldItem: QuatevioMedia.Image, newItem: QuatevioMedia.Image) = oldItem.displayUri == newItem.displayUri

    override fun areContentsTheSame(oldItem: QuatevioMedia.Image, newItem: QuatevioMedia.Image) = oldItem.displayUri == newItem.displayUri
}
