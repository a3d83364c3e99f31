/*
 * Shows mention suggestions in a card that holds a vertically scrolling list backed by a
 * MentionAdapter, plus separate empty and error panels. The init block inflates the layout, checks
 * that each required child view exists, and wraps them in a binding that every other member reads.
 * Callers feed pages of users through submitList and forward the load state through
 * setPagingState. They choose which panels show with setSectionVisibility. The click listener
 * lives on the adapter, so a listener set after construction still reaches the rows.
 */
package com.orange.quatevio.ui.feature.writing.mention

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.orange.quatevio.R
import com.orange.quatevio.util.span.UserName
import quatevio.DisplayState
import quatevio.MentionAdapter
import quatevio.MentionClickListener2
import com.orange.quatevio.databinding.ViewMentionsBinding

class MentionsView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: ViewMentionsBinding

    private val adapter: MentionAdapter

    /**
     * The setter pushes the listener into the adapter before storing it. The adapter is built in
     * init while this field is still null, so only assignments made after construction reach the
     * rows.
     */
    var onMentionClickListener: MentionClickListener2? = null
        set(value) {
            adapter.listener = value
            field = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false and then added by hand. This makes the
        // returned view the layout root itself, which the binding below needs.
        val view = inflater.inflate(R.layout.view_mentions, this, false)

        addView(view)

        // Fails on the first required child view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val imageView = view.findViewById<ImageView>(R.id.imageView) ?: missingView(R.id.imageView)
        val textView1 = view.findViewById<TextView>(R.id.textView1) ?: missingView(R.id.textView1)
        val textView2 = view.findViewById<TextView>(R.id.textView2) ?: missingView(R.id.textView2)
        val textView3 = view.findViewById<TextView>(R.id.textView3) ?: missingView(R.id.textView3)
        val txtRecentContacts =
            view.findViewById<TextView>(R.id.txt_recent_contacts) ?: missingView(R.id.txt_recent_contacts)
        val viewMentionData =
            view.findViewById<RecyclerView>(R.id.view_mention_data) ?: missingView(R.id.view_mention_data)
        val viewMentionEmpty =
            view.findViewById<ConstraintLayout>(R.id.view_mention_empty) ?: missingView(R.id.view_mention_empty)
        val viewMentionError =
            view.findViewById<ConstraintLayout>(R.id.view_mention_error) ?: missingView(R.id.view_mention_error)

        // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
        binding = ViewMentionsBinding(
            view as MaterialCardView,
            imageView,
            textView1,
            textView2,
            textView3,
            txtRecentContacts,
            viewMentionData,
            viewMentionEmpty,
            viewMentionError,
        )

        // The trailing lambda lets the adapter ask the list to scroll to a row position it
        // chooses.
        adapter = MentionAdapter(
            onMentionClickListener
        ) { iPosition ->
            binding.viewMentionData.scrollToPosition(iPosition)
        }
        binding.viewMentionData.apply {
            adapter = this@MentionsView.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    fun setPagingState(pagingState: DisplayState) {
        adapter.setLoadState(pagingState)
    }

    /**
     * The list, null included, goes straight to the adapter.
     */
    fun submitList(users: PagedList<UserName>?) = adapter.submitList(users)

    /** Rebinds the rows, back at the first one when toTop. */
    fun refresh(toTop: Boolean) {
        // notifyDataSetChanged rebinds every row without diffing. Use it when row content changed
        // in ways the paged list does not report.
        adapter.notifyDataSetChanged()
        if (toTop) binding.viewMentionData.scrollToPosition(0)
    }

    companion object {
        @JvmStatic
        fun setSectionVisibility(
            view: MentionsView,
            bHasData: Boolean = false,
            bHasEmpty: Boolean = false,
            bHasError: Boolean = false
        ) {
            view.binding.viewMentionData.visibility =
                if (bHasData) View.VISIBLE else View.GONE
            view.binding.viewMentionEmpty.visibility =
                if (bHasEmpty) View.VISIBLE else View.GONE
            view.binding.viewMentionError.visibility =
                if (bHasError) View.VISIBLE else View.GONE
        }
    }

}
