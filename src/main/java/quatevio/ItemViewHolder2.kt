/*
 * Holds an ItemUpvoterBinding, passing it to BaseViewHolder and exposing it publicly.
 */
package quatevio

import com.orange.quatevio.databinding.ItemUpvoterBinding

class ItemViewHolder2(
    val binding: ItemUpvoterBinding
) : BaseViewHolder(binding)
