/*
 * Shows Archetype items as selectable cards, each with an image, a title, '#'-prefixed qualifiers
 * and a radio button for the selected flag. Lists are diffed with Archetype.DIFF_CALLBACK.
 * onCreateViewHolder finds the views and sends clicks to the listener by position.
 * onBindViewHolder fills the views and sets a content description that differs for selected and
 * unselected items.
 */
package quatevio

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.orange.quatevio.R
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.databinding.ItemProfileStyleBinding

/**
 * RecyclerView adapter for the profile-style (archetype) picker.
 */
class ArchetypeListAdapter(var listener: ArchetypeListener) :
    ListAdapter<Archetype, RecyclerView.ViewHolder>(Archetype.DIFF_CALLBACK) {

    inner class ArchetypeViewHolder(val binding: ItemProfileStyleBinding) : BindingViewHolder(binding)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_style, parent, false)

        // Bind the item views; the first missing one is reported by its resource name
        var missingId = R.id.img_style
        /**
         * Before each lookup, missingId is moved to the view about to be searched, so a failure
         * names that view rather than an earlier one.
         */
        val imgStyle = view.findViewById<ShapeableImageView>(R.id.img_style)
        if (imgStyle != null) {
            missingId = R.id.radio_btn_selected
            val radioBtnSelected = view.findViewById<RadioButton>(R.id.radio_btn_selected)
            if (radioBtnSelected != null) {
                missingId = R.id.txt_qualifier
                val txtQualifier = view.findViewById<TextView>(R.id.txt_qualifier)
                if (txtQualifier != null) {
                    missingId = R.id.txt_title
                    val txtTitle = view.findViewById<TextView>(R.id.txt_title)
                    if (txtTitle != null) {
                        // The inflated root is cast to MaterialCardView, so a layout with any
                        // other root type throws ClassCastException here.
                        val binding = ItemProfileStyleBinding(
                            view as MaterialCardView,
                            imgStyle,
                            radioBtnSelected,
                            txtQualifier,
                            txtTitle
                        )

                        val vh = ArchetypeViewHolder(binding)

                        // The position is read when the click happens, not when the holder is
                        // created, so it follows later inserts and moves.
                        vh.itemView.setOnClickListener { listener.onClickStyle(vh.layoutPosition) }

                        return vh
                    }
                }
            }
        }
        /**
         * This line is reached only when one of the four lookups returned null.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ArchetypeViewHolder.
        val archetypeViewHolder = holder as ArchetypeViewHolder

        val context = archetypeViewHolder.context
        val item = getItem(position)

        archetypeViewHolder.binding.imgStyle.loadUrl(item.imageUrl)

        archetypeViewHolder.binding.txtTitle.text = item.title

        // Null qualifiers become an empty list and null entries are dropped; for example, ["calm",
        // null, "bold"] becomes "#calm #bold" after the join below.
        val qualifiers = item.qualifiers?.filterNotNull()?.map { it -> TextUtils.concat("#",it ) } ?: listOf()
        // An empty list sets the qualifier line to GONE, so it takes no space in the card.
        if(!qualifiers.isNullOrEmpty()){
            archetypeViewHolder.binding.txtQualifier.text = TextUtils.join(" ",qualifiers)
            archetypeViewHolder.binding.txtQualifier.visibility = View.VISIBLE
        }else{
            archetypeViewHolder.binding.txtQualifier.visibility = View.GONE
        }

        // A null selected flag counts as not selected, both here and for the description below.
        archetypeViewHolder.binding.radioBtnSelected.isChecked = item.selected ?: false

        if (item.selected == true) {
            // The joined qualifier text is passed as a format argument.
            archetypeViewHolder.itemView.contentDescription = context.getString(R.string.a11y_profile_style_selected, item.title, TextUtils.join(" ", qualifiers))
        } else {
            archetypeViewHolder.itemView.contentDescription = context.getString(R.string.a11y_profile_style_not_selected,  item.title, TextUtils.join(" ", qualifiers))
        }
    }

}
