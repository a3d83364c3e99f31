package quatevio

import com.orange.quatevio.databinding.ItemPagingStateBinding

/** The footer row of a paged list: loading, error or no more. */
class PagingStateViewHolder(val binding: ItemPagingStateBinding) : BaseViewHolder(binding)
