package quatevio

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row built from a view binding; subclasses keep the binding under its own type.
 */
abstract class BaseViewHolder(binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    val context: Context
        get() = itemView.context

    val resources: Resources
        get() = itemView.resources
}
