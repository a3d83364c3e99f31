package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.databinding.ItemUpvoterBinding
import com.orange.quatevio.domain.User

/** The colleagues a news item can be shared with, one row each, as the last loaded state gives them. */
class ShareAdapter(private val listener: Listener, onItemRangeInserted: (Int) -> Unit) :
    ListAdapter<User, ItemViewHolder2>(User.DIFF_CALLBACK) {

    interface Listener {
        fun onUserClick(user: User) {}
    }

    val data: List<User> get() = currentList

    init {
        registerAdapterDataObserver(FirstItemObserver(onItemRangeInserted))
    }

    /** Only a loaded list replaces the rows; loading and errors keep the current ones. */
    fun submitState(state: Resource<List<User>>) {
        if (state.status == ResourceStatus.SUCCESS) submitList(state.data.orEmpty())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder2 =
        ItemViewHolder2(ItemUpvoterBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            itemView.setOnClickListener { if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onUserClick(getItem(bindingAdapterPosition)) }
        }

    override fun onBindViewHolder(holder: ItemViewHolder2, position: Int) {
        val user = getItem(position)
        holder.binding.imgAvatar.loadUrl(user.picture?.contentUrl, ImageOptions.AVATAR)
        holder.binding.txtName.text = user.firstName
        holder.binding.txtBusinessSector.visibility = if (user.businessSector != null) View.VISIBLE else View.GONE
        holder.binding.txtBusinessSector.text = user.businessSector?.label.orEmpty()
    }
}
