package quatevio

import androidx.recyclerview.widget.RecyclerView

interface FaqCallback {

    /** Opens the clicked entry's answer, or closes it if it was open; one answer is open at a time. */
    fun onFaqAnswerClicked(holder: FaqViewHolder) {
        val adapter = holder.bindingAdapter as? FaqAdapter ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val opened = adapter.currentList.indexOfFirst { it.isOpen }
        if (opened != -1 && opened != position) {
            adapter.currentList[opened].isOpen = false
            adapter.notifyItemChanged(opened)
        }
        val item = adapter.currentList[position]
        item.isOpen = !item.isOpen
        adapter.notifyItemChanged(position)
    }
}
