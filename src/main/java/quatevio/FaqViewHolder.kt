/*
 * Keeps the FAQ row's binding public so the FaqCallback handler can reach its views.
 */
package quatevio

import com.orange.quatevio.databinding.ItemFaqBinding

class FaqViewHolder(val binding: ItemFaqBinding) : BaseViewHolder(binding)
