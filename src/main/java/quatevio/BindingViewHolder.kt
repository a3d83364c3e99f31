package quatevio

/**
 * Keeps binding publicly readable while also handing it to the base holder.
 */
class BindingViewHolder(val binding: LayoutBinding) : BaseBindingViewHolder(binding)
