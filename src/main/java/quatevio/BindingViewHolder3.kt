/*
 * RecyclerView holder that keeps the LayoutBinding whose root view it displays.
 */
package quatevio

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder3(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)
