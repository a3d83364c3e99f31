package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemStyleBinding
import com.orange.quatevio.domain.Style

interface OnStyleClickListener {
    fun onStyleClick(style: Style)
}

/**
 * The styles tab: one card per survey, showing the archetype it found once completed, else what is
 * left to do. The list is the fragment's own, filled in place.
 */
class StyleAdapter(val listener: OnStyleClickListener?) : RecyclerView.Adapter<StyleAdapter.ViewHolder>() {

    private var styles: List<Style> = emptyList()

    /** Some style has found its archetype. */
    var needsReload: Boolean = false

    class ViewHolder(val binding: ItemStyleBinding) : RecyclerView.ViewHolder(binding.root)

    fun submit(styles: List<Style>) {
        this.styles = styles
        notifyDataSetChanged()
    }

    override fun getItemCount() = styles.size

    // The three kinds of ClickDispatcher's style card: completed, started, not started
    override fun getItemViewType(position: Int) = styles[position].let {
        when {
            it.completed == true -> 40
            it.started == true -> 41
            else -> 42
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(ItemStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) listener?.onStyleClick(itemAt(this, holder.adapterPosition))
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val style = styles[position]
        holder.binding.txtQuestion.text = style.question
        holder.binding.txtState.text = when (getItemViewType(position)) {
            40 -> style.archetype?.title
            41 -> holder.itemView.context.getString(R.string.styles_survey_resume)
            else -> holder.itemView.context.getString(R.string.styles_survey_start)
        }
    }

    companion object {
        fun itemAt(adapter: StyleAdapter, position: Int): Style = adapter.styles[position]
    }
}
