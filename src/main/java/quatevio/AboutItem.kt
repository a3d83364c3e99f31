/*
 * Pairs an id with a text resource id and exposes a DiffUtil item callback for list diffing.
 */
package quatevio

import androidx.recyclerview.widget.DiffUtil

data class AboutItem(
    val id: Int,
    val textResId: Int
) {
    override fun toString(): String = "About(id=$id, textResId=$textResId)"

    companion object {
        @JvmField
        val CREATOR: DiffUtil.ItemCallback<AboutItem> = AboutItemDiffCallback()
    }
}
