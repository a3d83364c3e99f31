/*
 * A preference whose whole row is a vertical RecyclerView listing the fixed tutorials, each with
 * an image and a title. Each bind builds a fresh TutorialAdapter over the tutorials list. A tapped
 * row calls the private listener, which stores the row's id in selectedTutorialId and then
 * forwards the click to the preference's OnPreferenceClickListener, if one is set. The owner of
 * that listener reads selectedTutorialId to learn which tutorial was picked.
 */
package com.orange.quatevio.ui.feature.settings.help

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.preference.PreferenceViewHolder
import androidx.preference.Preference
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemTutorialBinding
import quatevio.*

class TutorialsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    init {
        // The layout's root must be a RecyclerView, because onBindViewHolder casts holder.itemView
        // to one.
        layoutResource = R.layout.preference_tutorials
    }

    data class Tutorial(
        val id: Int,
        @DrawableRes val imgRes: Int,
        @StringRes val name: Int
    ) {
        companion object {
            val DIFF_CALLBACK: DiffUtil.ItemCallback<Tutorial> = TutorialsDiffCallback()
        }
    }

    val tutorials = listOf(
        Tutorial(1, R.drawable.img_help_tutorial_news, R.string.help_tutorial_news),
        Tutorial(2, R.drawable.img_help_tutorial_matching, R.string.help_tutorial_matching)
    )

    // Rows count as the same item when their ids match, and as unchanged when all three fields are
    // equal, since Tutorial is a data class.
    private class TutorialsDiffCallback : DiffUtil.ItemCallback<Tutorial>() {
        override fun areContentsTheSame(oldItem: Tutorial, newItem: Tutorial) = oldItem == newItem
        override fun areItemsTheSame(oldItem: Tutorial, newItem: Tutorial) = oldItem.id == newItem.id
    }

    class TutorialAdapter(
        private val onTutorialClickListener: OnTutorialClickListener
    ) : ListAdapter<Tutorial, TutorialViewHolder>(Tutorial.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
            val holder = TutorialViewHolder(ItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.itemView.setOnClickListener {
                // When the holder no longer maps to an item, adapterPosition is NO_POSITION and
                // getItem would throw, so such taps are dropped.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onTutorialClickListener.onTutorialClick(getItem(position))
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
            val tutorial = getItem(position) ?: return
            holder.binding.imgIcon.setImageResource(tutorial.imgRes)
            holder.binding.txtTitle.setText(tutorial.name)
        }
    }

    class TutorialViewHolder(val binding: ItemTutorialBinding) : BaseViewHolder(binding)

    interface OnTutorialClickListener {
        fun onTutorialClick(tutorial: Tutorial)
    }

    private val onTutorialClickListener = object : OnTutorialClickListener {
        override fun onTutorialClick(tutorial: Tutorial) {
            // Remember the chosen tutorial and hand the click to the preference's listener
            selectedTutorialId = tutorial.id
            // While onPreferenceClickListener is null, a tap only updates the stored id.
            onPreferenceClickListener?.onPreferenceClick(this@TutorialsPreference)
        }
    }

    // Stays -1 until a row is tapped. After that it keeps the last tapped id, which is 1 or 2 with
    // the current list.
    var selectedTutorialId = -1

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val recyclerView = holder.itemView as RecyclerView
        recyclerView.isClickable = false
        val adapter = TutorialAdapter(onTutorialClickListener)
        adapter.submitList(tutorials)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The same RecyclerView can be bound again, so the spacing decoration is added only once
        // instead of stacking up on each bind.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(recyclerView.context, 8, 1))
        }
    }
}
