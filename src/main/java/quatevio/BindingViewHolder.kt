package quatevio

/**
 * Hands the binding to the base holder; subclasses keep it under its own type.
 */
open class BindingViewHolder(binding: LayoutBinding) : BaseViewHolder(binding)
