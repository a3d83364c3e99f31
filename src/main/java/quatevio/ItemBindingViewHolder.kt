package quatevio

/**
 * Exposes the binding as a typed property; the same binding goes to the base holder.
 */
class ItemBindingViewHolder(val binding: ItemBinding) : BaseViewHolder(binding)
