/*
 * Keeps the layout binding reachable as a typed property alongside the base holder.
 */
package quatevio

class ItemBindingViewHolder(val binding: LayoutBinding) : BaseViewHolder(binding)
