/*
 * Holds the views of one media grid item.
 */
package quatevio

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R

class MediaItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  /**
   * The views are looked up once, when the holder is built, so binding does not repeat
   * findViewById.
   */
  val imageView: ImageView = itemView.findViewById(R.id.image_view)
  val alphaView: View = itemView.findViewById(R.id.view_alpha)
  val fileTypeIndicator: TextView = itemView.findViewById(R.id.ef_item_file_type_indicator)
  /**
   * This is null when the item's root view is not a FrameLayout.
   */
  val frameLayout: FrameLayout? = (itemView as? FrameLayout)

}
