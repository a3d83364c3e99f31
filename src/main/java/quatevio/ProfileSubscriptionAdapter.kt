/*
 * Shows a paged list of users, each with avatar, name, optional business sector and a follow
 * button, and forwards row and follow clicks to a SubscriptionListener. Content rows use view type
 * 2 and are built by hand in onCreateViewHolder, while type 8 and BindingViewHolder rows are left
 * to PagingStateAdapter. The payload overload lets a follow change redraw only the follow state
 * instead of rebinding the whole row.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.orange.quatevio.R
import com.orange.quatevio.domain.User
import com.orange.quatevio.databinding.ItemProfileSubscriptionBinding

class ProfileSubscriptionAdapter(
                      val onUserClickListener: SubscriptionListener, onUpdateStart: (Int) -> Unit) :
        PagingStateAdapter<User>(User.DIFF_CALLBACK, onUpdateStart) {
    /**
     * Every content position reports type 2, the only type that onCreateViewHolder builds itself,
     * while type 8 goes to the superclass.
     */
    override fun getContentItemViewType(position: Int): Int {
        return 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            super.onBindViewHolder(holder, position)
        } else if (holder is FollowViewHolder) {
            getItem(position)?.let {
                with(holder.binding) {
                    imgAvatar.loadUrl(it.picture?.contentUrl, ImageOptions.AVATAR)
                    txtName.text = it.firstName
                    // Recycled holders keep the previous user's visibility, so the sector line is
                    // hidden explicitly when the user has none, and a null label leaves the text
                    // empty.
                    if (it.businessSector != null) {
                        txtBusinessSector.isVisible = true
                        txtBusinessSector.text = it.businessSector?.label ?: ""
                    } else {
                        txtBusinessSector.isVisible = false
                    }
                    // A full bind passes false here, while follow payloads pass their own Boolean.
                    holder.updateFollowState(it, false)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Type 8 rows and calls without payloads get a full bind, whereas notifyItemChanged(3,
        // Pair("PAYLOAD_FOLLOW", true)) reaches the loop and only updates the follow state of row
        // 3.
        if (getItemViewType(position) == 8 || payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        getItem(position)?.let { user ->
            for (payload in payloads) {
                // Payloads that are not Pairs, or that carry another key, are ignored.
                if (payload is Pair<*, *>) {
                    if (payload.first as String == "PAYLOAD_FOLLOW") {
                        (holder as FollowViewHolder).updateFollowState(user, payload.second as Boolean)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_subscription, parent, false)
            // Binding fails on the first view missing from the inflated layout
            val missingView = { id: Int ->
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            val btnFollow = view.findViewById<MaterialButton>(R.id.btn_follow)
                    ?: throw missingView(R.id.btn_follow)
            val imgAvatar = view.findViewById<ShapeableImageView>(R.id.img_avatar)
                    ?: throw missingView(R.id.img_avatar)
            val linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
                    ?: throw missingView(R.id.linearLayout)
            val progressFollow = view.findViewById<ProgressBar>(R.id.progress_follow)
                    ?: throw missingView(R.id.progress_follow)
            val txtBusinessSector = view.findViewById<TextView>(R.id.txt_business_sector)
                    ?: throw missingView(R.id.txt_business_sector)
            val txtName = view.findViewById<TextView>(R.id.txt_name)
                    ?: throw missingView(R.id.txt_name)
            // The root view is cast to ConstraintLayout, so a layout with another root type throws
            // ClassCastException here.
            val binding = ItemProfileSubscriptionBinding(view as ConstraintLayout, btnFollow, imgAvatar,
                    linearLayout, progressFollow, txtBusinessSector, txtName)
            val holder = FollowViewHolder(binding)
            // Listeners read the holder's item at click time, so they follow rebinding instead of a
            // fixed item.
            binding.btnFollow.setOnClickListener {
                // NO_POSITION means the holder is no longer bound to an adapter item, so the click
                // is dropped instead of reading a wrong item.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onUserClickListener.onFollowClicked(getItem(holder.bindingAdapterPosition))
            }
            holder.itemView.setOnClickListener { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onUserClickListener.onClicked(getItem(holder.bindingAdapterPosition)) }
            return holder
        }
        if (viewType == 8) {
            return super.onCreateViewHolder(parent, viewType)
        }
        // Any view type other than 2 or 8 fails fast here.
        throw IllegalArgumentException("ViewType $viewType implementation not found")
    }
}
