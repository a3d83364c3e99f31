/*
 * Holds one poll answer row's binding, also handed to BaseViewHolder.
 */
package quatevio

import com.orange.quatevio.databinding.ItemNewsAddEditPollBinding

class NewsPollAnswerViewHolder(val binding: ItemNewsAddEditPollBinding) : BaseViewHolder(binding)
