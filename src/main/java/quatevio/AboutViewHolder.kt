/*
 * Row holder that keeps its ItemAboutBinding public for binding about entries.
 */
package quatevio

import com.orange.quatevio.databinding.ItemAboutBinding

class AboutViewHolder(val binding: ItemAboutBinding) : BaseViewHolder(binding)
