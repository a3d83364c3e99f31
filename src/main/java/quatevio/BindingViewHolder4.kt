/*
 * Passes a LayoutBinding to the ViewHolder base and keeps it as a public property.
 */
package quatevio

class BindingViewHolder4(val binding: LayoutBinding) : ViewHolder(binding)
