/*
 * Inflates a suggestions layout and binds its vertical RecyclerView to a SuggestionsAdapter that
 * passes each picked suggestion to the given listener.
 */
package quatevio

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R

class GphSuggestionsView(
  context: Context,
  val theme: GPHTheme,
  onItemSelectedListener: (GPHSuggestion) -> Unit
) : ConstraintLayout(context) {
  /**
   * items is a val set to the empty list, so the adapter is always created with no suggestions.
   */
  val items: List<GPHSuggestion> = emptyList()
  private var suggestionsDiffUtil: SuggestionsAdapter

  init {
    LayoutInflater.from(context).inflate(R.layout.gph_suggestions_view, this, true)
    val recycler = findViewById<RecyclerView>(R.id.recyclerView)
    suggestionsDiffUtil = SuggestionsAdapter(items, theme, onItemSelectedListener)
    recycler.apply {
      layoutManager = LinearLayoutManager(context,
          LinearLayoutManager.VERTICAL, false).apply {
        // With stackFromEnd false, the list fills from the top rather than anchoring its items at
        // the bottom.
        this.stackFromEnd = false
      }
      itemAnimator = NoMoveAnimator()
      adapter = suggestionsDiffUtil
    }
    suggestionsDiffUtil.notifyDataSetChanged()
  }
}
