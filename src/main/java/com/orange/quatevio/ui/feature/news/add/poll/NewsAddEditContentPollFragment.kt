/*
 * Builds the poll step of a news post editor: a question field and a list of answer rows that
 * start from a fixed four-entry hint list. Both view models come from activityViewModels, so the
 * pending post in newsViewModel is shared with the hosting activity's other screens. onViewCreated
 * resets the pending post to its categories and wires up the question field and the answer list.
 * Each answer edit then recomputes whether the Next menu item is enabled. Choosing Next writes the
 * question and non-blank answers into the pending post before navigating to the category step,
 * while home marks the activity as sharing and goes back.
 */
package com.orange.quatevio.ui.feature.news.add.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.orange.quatevio.R
import com.orange.quatevio.data.remote.model.PostNews
import com.orange.quatevio.databinding.FragmentNewsAddEditContentPollBinding
import com.orange.quatevio.domain.Poll
import com.orange.quatevio.ui.InjectingBaseFragment
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import quatevio.AnswerAdd
import quatevio.ImageOptions
import quatevio.NewsAddEditContentPollAdapter
import quatevio.NewsViewModel
import quatevio.PollQuestionWatcher
import quatevio.PollTextWatcher
import quatevio.WritingViewModel2
import quatevio.autoCleared
import quatevio.hideKeyboard
import quatevio.loadUrl
import quatevio.observe
import quatevio.tint
import quatevio.showKeyboard
import quatevio.viewBinding

class NewsAddEditContentPollFragment : InjectingBaseFragment() {

    /**
     * Stored by onCreateOptionsMenu; while it is null, updateNextButton leaves the Next item
     * alone.
     */
    private var menu: Menu? = null
    private var nextMenuItem: MenuItem? = null

    /**
     * Scoped to the activity, so pendingPost outlives this fragment while the user moves between
     * steps.
     */
    private val newsViewModel: NewsViewModel by activityViewModels { viewModelFactory }
    private val scrollViewModel: WritingViewModel2 by activityViewModels { viewModelFactory }

    internal val binding by viewBinding(FragmentNewsAddEditContentPollBinding::bind)
    private var adapterAnswer: NewsAddEditContentPollAdapter by autoCleared()

    val activityProvider = lazy {
        activity as? NewsAddEditActivity
    }

    /**
     * Rows submitted to the adapter: the first two use the mandatory-choice hint, the last two
     * show the add-choice option, and the fourth starts hidden.
     */
    private val answerHints = listOf(
        AnswerAdd(hintShortText = R.string.news_create_poll_hint_mandatory_choice, isHidden = false),
        AnswerAdd(hintShortText = R.string.news_create_poll_hint_mandatory_choice, isHidden = false),
        AnswerAdd(isDisplayAdd = true, hintShortText = R.string.news_create_poll_hint_add_choice, isHidden = false),
        AnswerAdd(isDisplayAdd = true, hintShortText = R.string.news_create_poll_hint_add_choice, isHidden = true),
    )

    /**
     * Recomputes the Next state each time the adapter reports an answer edit.
     */
    private val answerListener = object : NewsAddEditContentPollAdapter.OnAnswerListener {
        override fun onAnswerChanged() = updateNextButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this, onCreateOptionsMenu is not called and the Next item is never created.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_news_add_edit_content_poll, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(newsViewModel.user) { user ->
            binding.imgUser.loadUrl(user?.picture?.contentUrl, ImageOptions.AVATAR)
        }
    }

    /**
     * Creates the pending post when absent, then either fills its poll from the views (isSharing
     * false) or replaces it with a new PostNews that keeps only the previous categories (isSharing
     * true), dropping any stored poll.
     */
    private fun updatePostNews(isSharing: Boolean) {
        if (newsViewModel.pendingPost == null) {
            newsViewModel.pendingPost = PostNews()
        }

        if (!isSharing) {
            // Collect data from views and update the pending post
            val question = binding.inputQuestion.text?.toString()

            // Blank answers are dropped: rows "Yes", " ", "No" and "" give a poll with the two
            // answers Yes and No. Length limits are not checked again here.
            val answerList =
                adapterAnswer.currentList.filter { it.text.isBlank().not() }
                    .map { answer ->
                        Poll.Answer(
                            label = answer.text,
                        )
                    }

            val poll =
                Poll(
                    answers = answerList,
                    question = question,
                )
            newsViewModel.pendingPost?.poll = poll
        } else {
            // Keep only the chosen categories
            val newPostNews = PostNews(categories = newsViewModel.pendingPost?.categories)
            newsViewModel.pendingPost = newPostNews
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts from a post holding only the categories, so a poll left from an earlier visit is
        // cleared.
        updatePostNews(true)

        newsViewModel.loadNews()

        // Registers the root and the question field with the scroll view model before the field
        // takes focus.
        scrollViewModel.setEditTarget(binding.root, binding.inputQuestion)

        binding.inputQuestion.requestFocus()
        binding.inputQuestion.showKeyboard()

        binding.inputQuestion.addTextChangedListener(PollTextWatcher(this))
        binding.inputQuestion.addTextChangedListener(PollQuestionWatcher(this))
        // Whenever the question field regains focus, it becomes the edit target again.
        binding.inputQuestion.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.root.let {
                    scrollViewModel.setEditTarget(it, v as EditText)
                }
            }
        }
        binding.txtNewPoll.setOnClickListener {
            scrollViewModel.setExpanded(true)
            // Besides expanding, this again clears any poll from the pending post.
            updatePostNews(true)
        }

        // The adapter must exist before submitList; its listener forwards answer edits to
        // updateNextButton.
        adapterAnswer = NewsAddEditContentPollAdapter(answerListener)
        binding.recyclerAnswers.apply {
            adapter = adapterAnswer
            layoutManager = LinearLayoutManager(context)
        }
        adapterAnswer.submitList(answerHints)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Only re-tints Next so the tint follows its enabled state; without a context, nothing
        // happens.
        context?.let { nextMenuItem?.tint(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this@NewsAddEditContentPollFragment.hideKeyboard()
                (activity as? NewsAddEditActivity)?.isSharing = true
                activity?.onBackPressed()
            }
            R.id.action_next_news -> {
                this@NewsAddEditContentPollFragment.hideKeyboard()
                // The poll is written just before navigating, so the category step sees the
                // current question and answers.
                updatePostNews(false)
                findNavController().navigate(R.id.action_newsAddEditContentPollFragment_to_newsAddEditCategoryFragment, Bundle())
            }
        }
        // Both branches still return the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        inflater.inflate(R.menu.news_add_edit_next_toolbar, menu)
        // Kept so updateNextButton can toggle it later.
        nextMenuItem = menu.findItem(R.id.action_next_news)

        // Sets the initial enabled state as soon as the item exists.
        updateNextButton()
    }

    /**
     * Reads both limits from integer resources on each call. An empty question, or one longer than
     * its limit, keeps Next disabled even when two valid answers exist.
     */
    fun updateNextButton() {
        val maxQuestionCharLength =
            resources.getInteger(R.integer.news_poll_question_character_length)
        val maxAnswerCharLength =
            resources.getInteger(R.integer.news_poll_answer_character_length)
        // Does nothing until onCreateOptionsMenu has stored the menu. An answer counts when it
        // does not exceed its limit, and the question may reach its own: with a limit of 80, an
        // 80-character answer counts and an 81-character one does not.
        menu?.let {
            // Next needs a question and at least two filled answers within the length limits
            val enableNext =
                (binding.inputQuestion.text?.length in 1..maxQuestionCharLength)
                    .and(
                        adapterAnswer.currentList.filter { it.text.isBlank().not() && it.text.length <= maxAnswerCharLength }
                            .size >= 2
                    )

            if (enableNext) {
                nextMenuItem?.isEnabled = true
            } else {
                nextMenuItem?.isEnabled = false
            }
            // Called directly, so the tint refreshes at once after the enabled state changes.
            onPrepareOptionsMenu(it)
        }
    }
}
