/*
 * Binds Dimension items into Material card rows of a RecyclerView list. onCreateViewHolder
 * inflates item_dimension, looks up each required child view and wraps them in an
 * ItemDimensionBinding held by DimensionViewHolder. onBindViewHolder then fills the title and
 * description and picks the header color, text color and level label from the item's Level.
 * Dimension.DIFF_CALLBACK lets ListAdapter decide which rows get rebound after a new list is
 * submitted.
 */
package quatevio

import androidx.recyclerview.widget.ListAdapter
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.orange.quatevio.R
import com.orange.quatevio.domain.Dimension
import com.orange.quatevio.domain.Level
import com.orange.quatevio.databinding.ItemDimensionBinding

class DimensionAdapter : ListAdapter<Dimension, RecyclerView.ViewHolder>(Dimension.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dimension, parent, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.constraint_container
        // The lookups are nested in layout order, and missingId is moved on just before each one,
        // so a null result leaves it naming exactly that view. For example, if txt_level is
        // absent, the nesting unwinds with missingId equal to txt_level.
        val constraintContainer = view.findViewById<ConstraintLayout>(R.id.constraint_container)
        if (constraintContainer != null) {
            missingId = R.id.constraint_header
            val constraintHeader = view.findViewById<ConstraintLayout>(R.id.constraint_header)
            if (constraintHeader != null) {
                missingId = R.id.txt_level
                val txtLevel = view.findViewById<TextView>(R.id.txt_level)
                if (txtLevel != null) {
                    missingId = R.id.txt_short_description
                    val txtShortDescription = view.findViewById<TextView>(R.id.txt_short_description)
                    if (txtShortDescription != null) {
                        missingId = R.id.txt_title
                        val txtTitle = view.findViewById<TextView>(R.id.txt_title)
                        if (txtTitle != null) {
                            // The root is cast to MaterialCardView. A layout with another root
                            // type fails here with a ClassCastException instead of the
                            // missing-view message.
                            val binding = ItemDimensionBinding(
                                    view as MaterialCardView,
                                    constraintContainer,
                                    constraintHeader,
                                    txtLevel,
                                    txtShortDescription,
                                    txtTitle
                            )
                            return DimensionViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val dimension = getItem(position)

        (holder as DimensionViewHolder).binding.apply {
            txtTitle.text = dimension.title
            txtShortDescription.text = dimension.shortDescription
        }

        // Each level gives a triple of header background color, the color for title and label, and
        // the string resource for the label.
        val (headerBackgroundColor, textColor, resId) = when (dimension.level) {

            Level.HIGH -> {
                Triple(
                        ContextCompat.getColor(holder.itemView.context, R.color.accent_1_medium),
                        holder.itemView.context.getColor(R.color.black),
                        R.string.style_detail_high_title
                )
            }
            Level.MEDIUM -> {
                // Only MEDIUM depends on the current uiMode configuration: it uses black text when
                // the masked bits equal 32 and white text otherwise.
                val textColor = if ((holder.context.resources.configuration.uiMode and 0x30) == 32) {
                    holder.itemView.context.getColor(R.color.black)
                } else {
                    holder.itemView.context.getColor(R.color.white)
                }
                Triple(
                        ContextCompat.getColor(holder.itemView.context, R.color.colorAccent1Icon),
                        textColor,
                        R.string.style_detail_medium_title
                )
            }
            Level.LOW -> {
                Triple(
                        ContextCompat.getColor(holder.itemView.context, R.color.colorSurfaceTertiary),
                        holder.itemView.context.getColor(R.color.white),
                        R.string.style_detail_low_title
                )
            }
            else -> Triple(0, 0, 0)
        }

        // Every bind sets the label, both text colors, the header background and the card stroke,
        // so a recycled row keeps none of its earlier item's styling.
        holder.binding.txtLevel.setText(resId)
        holder.binding.txtTitle.setTextColor(textColor)
        holder.binding.txtLevel.setTextColor(textColor)
        holder.binding.constraintHeader.setBackgroundColor(headerBackgroundColor)
        // The card border reuses the header color so the outline matches the header.
        holder.binding.root.setStrokeColor(ColorStateList.valueOf(headerBackgroundColor))
    }

    /**
     * Holds the binding so onBindViewHolder can reach the child views without new lookups.
     */
    inner class DimensionViewHolder(val binding: ItemDimensionBinding) : BaseViewHolder(binding)
}
