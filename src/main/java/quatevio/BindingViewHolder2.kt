package quatevio

/**
 * View holder that keeps its view binding.
 */
class BindingViewHolder2(val binding: LayoutBinding) : BaseViewHolder(binding)
