/*
 * Holds a poll row's binding for an adapter to fill in.
 */
package quatevio

import com.orange.quatevio.databinding.ItemNewsPollBinding

class PollAnswerViewHolder(val binding: ItemNewsPollBinding) : BaseViewHolder(binding)
