/*
 * Shows search criteria rows in a ListAdapter diffed with MatchingSearchCriteria.PARSER. A full
 * bind sets each row's icon, title and selected-criteria labels. A partial bind carrying
 * LABELS_PAYLOADS rebinds only the labels. updateLabels edits an item in place and sends that
 * payload, so a labels change does not rebind the whole row. Row clicks are passed to the Callback
 * together with the clicked holder.
 */
package quatevio

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.widget.OverflowChipGroup
import com.orange.quatevio.databinding.ItemMatchingSearchBinding

class MatchingSearchAdapter(private val onMatchingSearchClickListener: Callback) :
    ListAdapter<MatchingSearchCriteria, RecyclerView.ViewHolder>(MatchingSearchCriteria.PARSER) {

    /**
     * Reads the item at position from currentList and binds the icon and title from resource ids,
     * then the labels.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as MatchingSearchCriteriaViewHolder).run {
            currentList[position]?.run {
                binding.imgIcon.setImageResource(iconResId)
                binding.txtCriteria.setText(titleResId)
                bindLabels(selectedCriteria)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as MatchingSearchCriteriaViewHolder).run {
            // Payloads may hold several merged change markers. Each LABELS_PAYLOADS entry rebinds
            // the labels, and any other payload is ignored.
            if (payloads.isNullOrEmpty()) onBindViewHolder(this, position)
            else {
                for (payload in payloads) {

                    when(payload as? String) {
                        LABELS_PAYLOADS -> {
                            currentList[position]?.run {
                                bindLabels(selectedCriteria)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Looks up the required child views one at a time. missingId always holds the id currently
     * being looked up, so the exception names the first view that is absent. For example, if
     * img_icon is missing, the message names img_icon, even though chip_group_selection and
     * imageView5 were found.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_matching_search, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.chip_group_selection
        val chipGroupSelection = view.findViewById<OverflowChipGroup>(R.id.chip_group_selection)
        if (chipGroupSelection != null) {
            missingId = R.id.imageView5
            val imageView5 = view.findViewById<ImageView>(R.id.imageView5)
            if (imageView5 != null) {
                missingId = R.id.img_icon
                val imgIcon = view.findViewById<ImageView>(R.id.img_icon)
                if (imgIcon != null) {
                    missingId = R.id.txt_criteria
                    val txtCriteria = view.findViewById<TextView>(R.id.txt_criteria)
                    if (txtCriteria != null) {
                        missingId = R.id.txt_remaining_selection
                        val txtRemainingSelection = view.findViewById<TextView>(R.id.txt_remaining_selection)
                        if (txtRemainingSelection != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be one, or this throws ClassCastException.
                            val itemBinding = ItemMatchingSearchBinding(
                                view as ConstraintLayout,
                                chipGroupSelection,
                                imageView5,
                                imgIcon,
                                txtCriteria,
                                txtRemainingSelection
                            )
                            return MatchingSearchCriteriaViewHolder(itemBinding).apply {
                                // Passes the holder itself, so the callback can find the clicked
                                // row from it.
                                itemView.setOnClickListener { onMatchingSearchClickListener.onClick(this@apply) }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name for the error message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Looks up the row by criterion id, and an unknown id does nothing. The selected criteria are
     * changed on the existing item instead of submitting a new list, so no diff runs. For example,
     * updateLabels(3, [A, B]) for the item at index 1 calls notifyItemChanged(1, LABELS_PAYLOADS).
     */
    fun updateLabels(id: Int, labels: List<String>) {
        val indexOfItem = currentList.indexOfFirst { it.id == id }
        if (indexOfItem == -1) return
        currentList[indexOfItem].selectedCriteria = labels
        notifyItemChanged(indexOfItem, LABELS_PAYLOADS)
    }

    /** Told which criterion row was clicked. */
    interface Callback {
        fun onClick(holder: MatchingSearchCriteriaViewHolder)
    }

    companion object {
        /**
         * Marker compared in the partial bind to rebind only the labels.
         */
        private const val LABELS_PAYLOADS = "LABELS_PAYLOADS"
    }

}
