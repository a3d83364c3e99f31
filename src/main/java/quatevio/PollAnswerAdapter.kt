/*
 * Shows a news item's poll answers in a RecyclerView, either as tappable choices or, when
 * showResults is set, as results with percentage bars and a mark on the voted answer. Holders are
 * created with a hand-built binding and, only in voting mode, a click listener that reports the
 * news index, news UUID and answer id to the listener. Binding restyles each row for the current
 * mode.
 */
package quatevio

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import androidx.core.content.ContextCompat
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline

import com.google.android.material.card.MaterialCardView
import com.orange.quatevio.R
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.ui.feature.news.NewsView

import java.util.UUID
import com.orange.quatevio.databinding.ItemNewsPollBinding

class PollAnswerAdapter(
    val newsUUID: UUID,
    val newsIndex: Int,
    val showResults: Boolean,
    val listener: NewsView.OnPollAnswerListener,
) : ListAdapter<Poll.Answer, PollAnswerViewHolder>(Poll.Answer.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollAnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_news_poll, parent, false)
        val cardResult = view as MaterialCardView

        // Binds the item layout by hand, reporting the first view that is missing.
        var missingId = R.id.group_result
        // missingId is moved forward before each lookup, so the exception below names the first
        // view not found.
        val groupResult = view.findViewById<Group>(R.id.group_result)
        if (groupResult != null) {
            missingId = R.id.guideline_percent
            val guidelinePercent = view.findViewById<Guideline>(R.id.guideline_percent)
            if (guidelinePercent != null) {
                missingId = R.id.txt_answer
                val txtAnswer = view.findViewById<TextView>(R.id.txt_answer)
                if (txtAnswer != null) {
                    missingId = R.id.txt_percent
                    val txtPercent = view.findViewById<TextView>(R.id.txt_percent)
                    if (txtPercent != null) {
                        missingId = R.id.view_percent
                        val viewPercent = view.findViewById<View>(R.id.view_percent)
                        if (viewPercent != null) {
                            val binding = ItemNewsPollBinding(view, cardResult, groupResult, guidelinePercent, txtAnswer, txtPercent, viewPercent)

                            return PollAnswerViewHolder(binding).also { holder ->
                                if (!showResults) {
                                    holder.itemView.setOnClickListener {
                                        // The position is read at click time; NO_POSITION means
                                        // the row is no longer bound, so the click is dropped.
                                        val position = holder.adapterPosition
                                        // An answer without an id is reported by its list position
                                        // instead.
                                        if (position != RecyclerView.NO_POSITION) listener.onPollAnswerClick(newsIndex, newsUUID, currentList[position].id ?: position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name, including package and type, makes the missing view identifiable
        // in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: PollAnswerViewHolder, position: Int) {
        val answer = currentList[position]

        val groupResult: Group = holder.binding.groupResult
        groupResult.visibility = if (showResults) View.VISIBLE else View.GONE

        val txtAnswer: TextView = holder.binding.txtAnswer
        txtAnswer.text = answer.label ?: ""

        // Both branches set every property they touch, since recycled holders keep the values of
        // the previous row.
        if (showResults) {
            holder.binding.cardResult.isSelected = true

            val guidelinePercent: Guideline = holder.binding.guidelinePercent
            val layoutParams = guidelinePercent.layoutParams as ConstraintLayout.LayoutParams
            // A percent of 42 places the guideline at 0.42 of the width; a missing percent puts it
            // at 0.
            layoutParams.guidePercent = answer.percent?.div(100f) ?: 0f
            guidelinePercent.layoutParams = layoutParams

            val txtPercent = holder.binding.txtPercent
            // A missing percent shows as "0 %".
            txtPercent.text = TextUtils.concat(answer.percent?.toString() ?: "0", " %")

            // isVoted is nullable, so null counts as not voted.
            if (answer.isVoted == true) {
                val drawable = ContextCompat.getDrawable(holder.context, R.drawable.ic_check_round_filled)?.apply {
                    setTint(holder.context.resolveThemeColor(R.attr.colorOnSurface))
                }
                txtAnswer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            } else {
                txtAnswer.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }

            (txtAnswer.layoutParams as ConstraintLayout.LayoutParams).also {
                // In results mode the answer text sizes to its content; in voting mode a width of
                // 0 makes it fill its constraints instead.
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                txtAnswer.layoutParams = it
            }

            txtAnswer.gravity = Gravity.CENTER_VERTICAL
        } else {
            holder.binding.cardResult.isSelected = false
            // Clears any check mark left from a results-mode binding of this holder.
            txtAnswer.setCompoundDrawablesRelative(null, null, null, null)
            (txtAnswer.layoutParams as ConstraintLayout.LayoutParams).also {
                it.width = 0
                txtAnswer.layoutParams = it
            }
            txtAnswer.gravity = Gravity.CENTER
        }
    }
}
